/*
 * Once the invoice dialog is shown, attaches the save handler to its OK button, which does not
 * exist before then.
 */
package com.rallavik.license.ui.fragment

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class InvoiceDialogShowListener(@JvmField internal val owner: BillingEditClickListener, @JvmField internal val dialog: AlertDialog): DialogInterface.OnShowListener {

    @Override
    override fun onShow(di: DialogInterface) {
        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positive.setOnClickListener(SaveCompanyListener(this))
    }
}
