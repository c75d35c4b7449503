/*
 * Switches a screen between a QR area and a text input area on each click, keeping the current
 * mode in a shared Ref flag and swapping the button icon.
 */
package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.belreto.qbitsapp.todo.cams.R

import kotlin.jvm.internal.Ref

/**
 * Alterna la vista del qr y el input de texto
 */
internal class ToggleQrClickListener(val qrToggled: Ref.BooleanRef,
                                     val layouQr: LinearLayout,
                                     val layoutInput: LinearLayout,
                                     val toggleButton: ImageView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // False means the QR area is showing; this branch shows the input instead and sets the QR
        // icon, and the else branch reverses all three changes.
        if(!qrToggled.element) {

            layouQr.visibility = View.GONE
            layoutInput.visibility = View.VISIBLE
            qrToggled.element = true
            toggleButton.setImageResource(R.drawable.ic_search_qr)
        }else{

            toggleButton.setImageResource(R.drawable.ic_keyboard)
            layouQr.visibility = View.VISIBLE
            layoutInput.visibility = View.GONE
            qrToggled.element = false
        }
    }
}
