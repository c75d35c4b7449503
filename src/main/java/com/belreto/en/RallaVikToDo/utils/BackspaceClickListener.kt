package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.EditText

import core.util.logging.Logger

import kotlin.jvm.internal.Ref

/**
 * Remueve el ultimo caracter del campo de texto
 */
internal class BackspaceClickListener(val userinput: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The length guard keeps substring from failing on an empty field.
        val length = (userinput.element as EditText).length()
        if (length > 0) {
            val selection = (userinput.element as EditText).text.toString().substring(length - 1, length);
            Logger.log("Selection" + selection.toString())
            val result = (userinput.element as EditText).text.toString().substring(0, length - 1);
            Logger.log("Result:" + result.toString())
            (userinput.element as EditText).setText(result);
            (userinput.element as EditText).setSelection((userinput.element as EditText).text.length)
        }
    }
}
