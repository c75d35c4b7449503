/*
 * Click handler that allows PIN entry only while a register session exists. With
 * CashRegisterActivity.currentRegister null it shows a short toast and returns; otherwise it opens
 * the PIN dialog with a CloseRegisterPinListener that wraps this listener.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment

import android.view.View
import android.widget.Toast
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.CashRegisterActivity

/**
 * Listener: muestra el diálogo de PIN si hay una sesión activa.
 */
class SessionPinClickListener(val fragment: CloseofOperationsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (CashRegisterActivity.currentRegister == null) {
            Toast.makeText(fragment.context, "No cuenta con session", Toast.LENGTH_SHORT).show()
            return
        }
        // fragment.context!! throws if the fragment has no context when the click arrives.
        UtilActivity.dialogPIN(fragment.context!!, CloseRegisterPinListener(this))
    }
}
