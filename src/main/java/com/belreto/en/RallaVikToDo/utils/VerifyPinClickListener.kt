/*
 * Checks the PIN typed in a dialog and, if it is long enough, sends it with the signed-in user's
 * bare JID for door verification, then closes the dialog.
 */
package com.belreto.en.RallaVikToDo.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.qbitsapp.todo.cams.R

import kotlin.jvm.internal.Ref

/**
 * Envia el pin ingresado para verificar las puertas
 */
internal class VerifyPinClickListener(
        val pinInput: Ref.ObjectRef<*>,
        val dialog: Dialog,
        val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        val profileManager = ProfileManager.getInstance()
        val user = profileManager.user
        // The user's jid must be set, or !! throws before the PIN is even read.
        val jid = user.jid!!.asEntityBareJidString()

        // At least five characters are needed; "1234" puts the required-field error on the field
        // and keeps the dialog open.
        if ((pinInput.element as EditText).text.toString().length > 4) {
            UtilActivity.verifyDoorsByPin((pinInput.element as EditText)
                    .text
                    .toString(), jid)
            dialog.dismiss()
        } else {
            (pinInput.element as EditText).error = context.getResources().getString(R.string.require_field)
        }
    }
}
