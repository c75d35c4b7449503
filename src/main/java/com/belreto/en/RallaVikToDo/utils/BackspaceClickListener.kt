/*
 * Handles a delete-key click by rebuilding the shared EditText's text without its last character
 * and moving the cursor back to the end.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText

import common.internal.logging.Logger2

import kotlin.jvm.internal.Ref

/**
 * Remueve el ultimo caracter del campo de texto
 */
internal class BackspaceClickListener(val userinput: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        val length = (userinput.element as EditText).length()
        // An empty field is left unchanged, so substring never gets a negative index.
        if (length > 0) {
            val selection = (userinput.element as EditText).text.toString().substring(length - 1, length);
            Logger2.log("Selection" + selection.toString())
            // For "123" (length 3) this keeps substring(0, 2), which is "12"; the dropped "3" is
            // only logged.
            val result = (userinput.element as EditText).text.toString().substring(0, length - 1);
            Logger2.log("Result:" + result.toString())
            (userinput.element as EditText).setText(result);
            (userinput.element as EditText).setSelection((userinput.element as EditText).text.length)
        }
    }
}
