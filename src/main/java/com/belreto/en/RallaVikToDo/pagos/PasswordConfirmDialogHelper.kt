/*
 * Asks for the card PIN in the validate-pin dialog and reports the typed PIN, or the cancel, to the
 * listener.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.belreto.qbitsapp.todo.cams.R

object PasswordConfirmDialogHelper {

    interface OnPasswordConfirmedListener {
        fun onPasswordConfirmed(password: String?)

        fun onPasswordCancelled()
    }

    fun solicitarNipTarjeta(context: Context, listener: OnPasswordConfirmedListener) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_validate_pin)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.findViewById<TextView>(com.belreto.bsdn900wallet.R.id.title).text = context.resources.getString(R.string.inpasi)
        val pin = dialog.findViewById<EditText>(com.belreto.bsdn900wallet.R.id.pin)
        dialog.findViewById<Button>(R.id.btn_yes).setOnClickListener {
            dialog.dismiss()
            listener.onPasswordConfirmed(pin.text.toString())
        }
        dialog.findViewById<Button>(R.id.btn_no).setOnClickListener {
            dialog.dismiss()
            listener.onPasswordCancelled()
        }
        dialog.show()
    }
}
