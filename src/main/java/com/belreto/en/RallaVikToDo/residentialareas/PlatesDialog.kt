/*
 * Shows two modal dialogs about plates. One asks the user for plate text and passes it to a
 * PlatesListener, and the other displays the value of a PlatesRequest.PlatesInfo. Both load their
 * layout into a Dialog with the Theme_Dialog style, connect a button to DialogDismissListener and
 * call show() last.
 */
package com.belreto.en.RallaVikToDo.residentialareas

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.belreto.en.RallaVikToDo.residentialareas.details.PlatesRequest
import com.belreto.qbitsapp.todo.cams.R
import kotlin.jvm.internal.Ref

object PlatesDialog {

    interface PlatesListener {
        /**
         * Receives the plates entered in the dialog.
         * @param inputPlates the text entered as plates.
         */
        fun onPlatesEntered(inputPlates: String)
    }

    /**
     * Shows a dialog for entering vehicle plates.
     * @param context
     * @param delegate
     */
    fun showPlatesDialog(
        context: Context,
        delegate: PlatesListener
    ) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_plates)
        val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
        val btnNo = dialog.findViewById<Button>(R.id.btn_no)
        val inputPin = Ref.ObjectRef<EditText>()
        // The holder lets the click lambda below read the field through element.
        inputPin.element = dialog.findViewById<View>(R.id.input_pin) as EditText
        btnYes.setOnClickListener {
            // Trimming applies only to this check: "  ABC " passes and is delivered untrimmed,
            // while "   " shows the toast and keeps the dialog open.
            if (inputPin.element.text.toString().trim().isEmpty()) {
                Toast.makeText(context, "ingrese sus placas", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Dismissed before the delegate runs, which is the reverse of the order in
            // VehicleSaveListener.
            dialog.dismiss()
            delegate.onPlatesEntered(inputPin.element.text.toString())
        }
        btnNo.setOnClickListener(DialogDismissListener(dialog))
        // Taps outside do not close the dialog, so input ends through one of the two buttons or
        // the back key.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        val wlp = window.attributes
        wlp.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }



    fun showPlateDetails(
        context: Context,
        detailPlates: PlatesRequest.PlatesInfo
    ){
        // Unlike the entry dialog, this one keeps the default outside-tap behavior and sets no
        // window animation.
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_infoplates)
        val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
        val txtHousing = dialog.findViewById<TextView>(R.id.txt_housing)
        val typeReport = dialog.findViewById<TextView>(R.id.txt_anioAuto)
        val descripReport = dialog.findViewById<TextView>(R.id.txt_modelAuto)
        val comentReport = dialog.findViewById<TextView>(R.id.txt_marcaAuto)
        // Only the info's value is written into the dialog.
        txtHousing.text = detailPlates.value
        btnYes.setOnClickListener(DialogDismissListener(dialog))
        dialog.show()
    }





}
