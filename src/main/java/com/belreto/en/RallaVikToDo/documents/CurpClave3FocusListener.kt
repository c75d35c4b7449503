/*
 * Moves focus from input_claveCurp3 to input_claveCurp4 when the keyboard's Go action fires.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class CurpClave3FocusListener(activity: CurpActivity) : TextView.OnEditorActionListener {
    private val activity: CurpActivity

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.input_claveCurp3!!.clearFocus()
            activity.input_claveCurp4!!.requestFocus()
            // True tells the framework the Go action is consumed; other actions fall through with
            // false and keep their default behavior.
            handled = true
        }
        return handled
    }

    init {
        this.activity = activity
    }
}
