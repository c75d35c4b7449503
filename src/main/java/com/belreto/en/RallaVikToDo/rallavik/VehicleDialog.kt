/*
 * Builds and shows a modal dialog that collects a vehicle's brand, model, color and plates and
 * hands the result to a VehicleListener. The four input fields are wrapped in Ref.ObjectRef
 * holders and passed, with the listener and the dialog, to VehicleSaveListener. That listener
 * validates them and builds the Vehicle only when the confirm button is tapped.
 */
package com.belreto.en.RallaVikToDo.rallavik

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.belreto.qbitsapp.todo.cams.R
import kotlin.jvm.internal.Ref
import com.belreto.en.RallaVikToDo.model.Vehicle

object VehicleDialog {

    interface VehicleListener {
        /**
         * Receives the vehicle entered in the dialog.
         * @param vehicle the vehicle built from the dialog's inputs.
         */
        fun onSaved(vehicle: Vehicle)
    }

    /**
     * Shows a dialog for entering a vehicle's brand, model, color and plates.
     * @param context
     * @param delegate
     */
    fun showVehicleDialog(
        context: Context,
        delegate: VehicleListener

    ) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_vehiculo)
        val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
        val btnNo = dialog.findViewById<Button>(R.id.btn_no)
        // Each holder lets VehicleSaveListener read its field later through element.
        val marcaInput = Ref.ObjectRef<EditText>()
        marcaInput.element = dialog.findViewById<View>(R.id.input_marca) as EditText
        val modeloInput = Ref.ObjectRef<EditText>()
        modeloInput.element = dialog.findViewById<View>(R.id.input_modelo) as EditText
        val colorInput = Ref.ObjectRef<EditText>()
        colorInput.element = dialog.findViewById<View>(R.id.input_color) as EditText
        val placasInput = Ref.ObjectRef<EditText>()
        placasInput.element = dialog.findViewById<View>(R.id.input_placas) as EditText
        // The inputs are read at tap time, so the listener sees whatever the user has typed by
        // then.
        btnYes.setOnClickListener(VehicleSaveListener(marcaInput,modeloInput,colorInput,placasInput,delegate,dialog))
        btnNo.setOnClickListener(DialogDismissListener(dialog))
        btnNo.setOnClickListener(DialogCloseListener(dialog))


        // Taps outside the dialog do not close it, but the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false)
        // The !! throws if the dialog has no window.
        val window = dialog.window!!
        val wlp = window.attributes
        // Set on the window's attributes object before show() is called.
        wlp.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }
}
