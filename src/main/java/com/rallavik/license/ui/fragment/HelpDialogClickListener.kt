/*
 * Shows a help dialog for registration with a welcome title and a single OK button.
 */
package com.rallavik.license.ui.fragment

import android.app.AlertDialog
import android.os.Build
import android.view.View
import app.license.base.R

/**
 * Abre una modal de ayuda para el registro.
 */
class HelpDialogClickListener(private val view: View): View.OnClickListener {

    override fun onClick(clicked: View?) {
        val dialog_context = view.context
        val builder: AlertDialog.Builder
        var layoutID = 0
        builder = AlertDialog.Builder(dialog_context)
        // Setting a layout resource ID on the builder is only available from API 21. On older
        // devices the dialog shows only the title and the button.
        if (Build.VERSION.SDK_INT >= 21) {
            layoutID = R.layout.dialog_help_register
            builder.setView(layoutID)
        }
        builder.setTitle(R.string.text_welcome)
        builder.setNegativeButton(R.string.btn_ok, DismissDialogListener.INSTANCE)
        val dialog = builder.create()
        dialog.show()
    }
}
