/*
 * Shows a bottom sheet for a restaurant activity, built from a single JSON array string passed in
 * through newInstance. onCreate splits that array into the title, description, place JSON,
 * activity id and enabled flag, and parses the place JSON into placeDetails. onCreateView and
 * sendLocation both read placeDetails, so both rely on onCreate having run first. The three image
 * buttons get listeners that receive this fragment and can read its public getters. sendLocation
 * turns a device location and the place's ids into a CloudApi request, and
 * ReservationResultCallback handles the result.
 */
package com.belreto.en.RallaVikToDo.ui

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceLocationRequest
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONArray
import org.json.JSONObject

class BottomSheetdialogRestaurantFragment : BottomSheetDialogFragment() {
    private var dataJson = ""
    var title = ""
        private set
    private var description = ""
    var placeJson = ""
        private set
    var activityId = ""
        private set
    var isEnabled = false
        private set
    var location = ProgressDialogHelper()
        private set
    private var placeDetails: JSONObject? = null
    private val locationListener = BottomSheetNoopCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "data" argument throws here. The array must hold five entries in a fixed
        // order, for example ["Lunch","Table
        // 4","{\"namePlace\":\"N\",\"placeId\":\"p1\",\"orderGroupId\":\"g1\"}","a1",true], and a
        // malformed or shorter array throws JSONException.
        dataJson = arguments!!.getString("data")!!
        val jsonDataArray = JSONArray(dataJson)

        title = jsonDataArray.getString(0)
        description = jsonDataArray.getString(1)
        placeJson = jsonDataArray.getString(2)
        activityId = jsonDataArray.getString(3)
        isEnabled = jsonDataArray.getBoolean(4)
        placeDetails = JSONObject(placeJson)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_comensal_mesero, container, false)
        val fondo = view.findViewById<View>(R.id.fondo) as LinearLayout
        ThemeBackgroundHelper(fondo, context)
        (view.findViewById<View>(com.belreto.bsdn900wallet.R.id.title) as TextView).text = title
        (view.findViewById<View>(R.id.description_textview) as TextView).text = description


        val txtResPlace: TextView = view.findViewById(R.id.txtrestaurante)
        val imgHeader: ImageView = view.findViewById(R.id.imgheader)
        // Without "namePlace", both the name and the header image become INVISIBLE, which keeps
        // their layout space instead of collapsing it.
        if (placeDetails!!.has("namePlace")) {
            txtResPlace.text = placeDetails!!.getString("namePlace")
        } else {
            txtResPlace.visibility = View.INVISIBLE
            imgHeader.visibility = View.INVISIBLE
        }

        (view.findViewById<View>(R.id.imgCuenta) as ImageView).setOnClickListener(
            PaymentReservationClickListener(this)
        )
        (view.findViewById<View>(R.id.imgMenu) as ImageView).setOnClickListener(
            RestaurantSheetClickListener(this)
        )
        (view.findViewById<View>(R.id.imgChat) as ImageView).setOnClickListener(
            OpenListsClickListener(this)
        )
        return view
    }

    /**
     * placeDetails must contain "placeId" and "orderGroupId", or getString throws JSONException,
     * and the signed-in user must have a JID. The order group id is also handed to the callback.
     */
    fun sendLocation(
        location: Location
    ) {
        val placeId: String = placeDetails!!.getString("placeId")
        val orderGroupId: String = placeDetails!!.getString("orderGroupId")

        val geopoint =
            PlaceLocationRequest.GeoPoint(
                location.latitude,
                location.longitude,
                placeId
            )

        val locationRequest = PlaceLocationRequest(
            orderGroupId,
            ProfileManager.getInstance().user.jid!!.asEntityBareJidString(),
            geopoint
        )

        CloudApi.getInstance().getMenuLocation(
            locationRequest,
            ReservationResultCallback(
                this,
                orderGroupId
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the data under "data" in the fragment arguments, where onCreate reads it back, so
         * it is still there when the fragment is recreated.
         */
        fun newInstance(data: String): BottomSheetdialogRestaurantFragment {
            val instance = BottomSheetdialogRestaurantFragment()
            val args = Bundle()
            args.putString("data", data)
            instance.arguments = args
            return instance
        }
    }
}
