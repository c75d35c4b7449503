/*
 * Bottom sheet fragment built by newInstance from a JSON array string, which onCreate splits into
 * title, detail, extra, parking code and enabled flag. onCreateView inflates the sheet and wraps
 * its views in Ref.ObjectRef holders. It then runs a ProfileImageUpdater on the UI thread, which
 * puts the user's picture and name into one of two panels. The same bitmap holder goes to the
 * click listener on the camino image. The getters and the pending setters expose this state to the
 * listeners, which receive the fragment itself.
 */
package com.belreto.en.RallaVikToDo.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.internal.Ref
import org.json.JSONArray

class BottomSheetDialogValetParking : BottomSheetDialogFragment() {

    /**
     * Both pending flags start false and change only through their setters; inside this class
     * nothing else reads them.
     */
    private var pendingRecibe: Boolean = false
    private var pendingEntrega: Boolean = false
    private var data = ""
    private var enabled: Boolean = false
    private var title = ""
    private var detail = ""
    private var extra = ""
    private var subtitle = ""
    private val barProgress = ProgressDialogHelper()
    private val sheetCallback = SheetSlideCallback()

    fun getParkingCode() : String {
        return parkingCode
    }
    fun isPendingRecibe(): Boolean {
        return pendingRecibe
    }

    fun isPendingEntrega(): Boolean {
        return pendingEntrega
    }
    fun getBarProgress(): ProgressDialogHelper {
        return barProgress
    }

    fun isEnabled(): Boolean {
        return enabled
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "data" argument throws NullPointerException, so the fragment has to be created
        // through newInstance or otherwise be given that argument.
        data = arguments?.getString("data") ?: throw NullPointerException()
        // Indexes 0 to 4 are read by position: for ["Valet","Text","x","P7",true] the title is
        // "Valet", parkingCode is "P7" and enabled is true. An array with fewer than five elements
        // throws JSONException. So does a value at index 4 that is neither a boolean nor the
        // string true or false.
        val jsonArray = JSONArray(data)
        title = jsonArray.getString(0)
        detail = jsonArray.getString(1)
        extra = jsonArray.getString(2)
        parkingCode = jsonArray.getString(3)
        enabled = jsonArray.getBoolean(4)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_valet_parking, container, false)
        // The holders give the updater and the camino listener one shared mutable slot; the bitmap
        // slot stays null until the updater runs.
        val imageRef = Ref.ObjectRef<Bitmap?>()
        imageRef.element = null
        val recibeImageView = Ref.ObjectRef<ImageView>()
        recibeImageView.element = view.findViewById(R.id.recibeauto)
        val entregaImageView = Ref.ObjectRef<ImageView>()
        entregaImageView.element = view.findViewById(R.id.entregauto)
        val recibeLayout = Ref.ObjectRef<RelativeLayout>()
        recibeLayout.element = view.findViewById(R.id.relative_recibe)
        val entregaLayout = Ref.ObjectRef<RelativeLayout>()
        entregaLayout.element = view.findViewById(R.id.relative_entrega)
        val recibeText = Ref.ObjectRef<TextView>()
        recibeText.element = view.findViewById(R.id.txtrecibe)
        val entregaText = Ref.ObjectRef<TextView>()
        entregaText.element = view.findViewById(R.id.txtEntrega)
        // onCreateView runs on the main thread, where runOnUiThread runs the updater at once, so
        // the bitmap is already set when the listeners below are attached. The elvis throw fires
        // only when the fragment has no activity.
        activity?.runOnUiThread(
            ProfileImageUpdater(
                this,
                imageRef,
                recibeImageView,
                recibeText,
                entregaLayout,
                entregaText,
                entregaImageView,
                recibeLayout
            )
        ) ?: throw NullPointerException()
        val fondo = view.findViewById<View>(R.id.fondo) as LinearLayout
        ThemeBackgroundHelper(fondo, context)
        val txtTitle = view.findViewById<TextView>(com.belreto.bsdn900wallet.R.id.title)
        txtTitle.text = title
        // This listener receives the same bitmap holder the updater has just filled.
        view.findViewById<ImageView>(R.id.camino).setOnClickListener(ValetRequestClickListener(this, imageRef))
        view.findViewById<ImageView>(R.id.puerta).setOnClickListener(ValetCompleteClickListener(this))
        return view
    }
    private var parkingCode = ""

    fun setPendingRecibe(pending: Boolean) {
        pendingRecibe = pending
    }

    fun setPendingEntrega(pending: Boolean) {
        pendingEntrega = pending
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object ValetFactory {
        /**
         * The string must be a JSON array of at least five elements, as onCreate reads it by
         * position.
         */
        fun newInstance(data: String): BottomSheetDialogValetParking {
            val fragment = BottomSheetDialogValetParking()
            val args = Bundle()
            args.putString("data", data)
            fragment.arguments = args
            return fragment
        }
    }

}
