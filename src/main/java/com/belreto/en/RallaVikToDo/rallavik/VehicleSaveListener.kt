/*
 * Handles the confirm tap of the vehicle dialog. Each of the four inputs is checked in order, and
 * only when all of them pass is a Vehicle built from their text and given to the delegate before
 * the dialog closes.
 */
package com.belreto.en.RallaVikToDo.rallavik

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.belreto.en.RallaVikToDo.model.Vehicle
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import kotlin.jvm.internal.Ref

internal class VehicleSaveListener(
    private val marcaInput: Ref.ObjectRef<EditText>,
    private val modeloInput: Ref.ObjectRef<EditText>,
    private val colorInput: Ref.ObjectRef<EditText>,
    private val placasInput: Ref.ObjectRef<EditText>,
    private val delegate: VehicleDialog.VehicleListener,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A true result from UtilActivity.validaView ends the click here, so the dialog stays open
        // and later fields go unchecked.
        if (UtilActivity.validaView(marcaInput.element)){
            return
        }
        if (UtilActivity.validaView(modeloInput.element)){
            return
        }
        if (UtilActivity.validaView(colorInput.element)){
            return
        }
        if (UtilActivity.validaView(placasInput.element)){
            return
        }
        // The text goes in exactly as typed, without trimming, and the two
        // AppUtils.currentTimeMillis() calls are made separately.
        val vehiceu = Vehicle("",marcaInput.element.text.toString(),modeloInput.element.text.toString(),
            colorInput.element.text.toString(),placasInput.element.text.toString(),
            "Indefinido",false,AppUtils.currentTimeMillis(), AppUtils.currentTimeMillis())
        delegate.onSaved(vehiceu)
        // The delegate is called before dismiss, so it runs while the dialog is still showing.
        dialog.dismiss()
    }
}
