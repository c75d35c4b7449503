/*
 * Bottom sheet fragment that asks the user to accept an operation on one stored activity; onCreate
 * parses its texts and activity ID from a five-element JSON array. Tapping the OK image, when the
 * device is not an N900 and the enabled flag is false, shows a progress dialog. It then builds a
 * CancelGroupRequest from the activity and its extra-data row and sends it through CloudApi. The
 * callbacks receive the fragment itself and can use its getters and completeActivity.
 * completeActivity marks the activity completed locally, shares the change and posts an
 * ActivityUpdatedEvent.
 */
package com.belreto.en.RallaVikToDo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CancelGroupRequest
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray

class BottomSheetdialogRestaurantConfirmationFragment : BottomSheetDialogFragment() {

    private var data = ""
    private var enabled: Boolean = false
    private var title = ""
    private var description = ""
    private var extra = ""
    private var activityId = ""
    private val barProgress = ProgressDialogHelper()
    private val sheetCallback = SheetSlideCallback()

    /**
     * Reads the row for activityId, so it needs onCreate to have run first. The completion date
     * and both updated-at fields come from the current time. The row is written with update before
     * the share call and the event post, so anything that rereads the table when the event arrives
     * finds it completed.
     */
    fun completeActivity() {
        val activity = DatabaseHelper.getActivityTable().get(activityId)
        activity.setCompleted(true)
        activity.setCompletitionDate(DateHelper.formatUtcIso(Date()))
        activity.setUpdatedAt(AppUtils.utcTimestampMinute())
        activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis())
        DatabaseHelper.getActivityTable().update(activity)
        ToDoSharing.shareToDoUpdate(activityId, false)
        EventBus.getDefault().post(ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()))
    }

    fun getActivityId() : String {
        return activityId
    }
    fun isEnabled(): Boolean {
        return enabled
    }

    fun getBarProgress(): ProgressDialogHelper {
        return barProgress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Same contract as the valet sheet: no "data" argument throws NullPointerException. The
        // array needs five elements, with index 3 the activity ID and index 4 a boolean, or
        // JSONException is thrown.
        data = arguments?.getString("data") ?: throw NullPointerException()
        val jsonArray = JSONArray(data)
        title = jsonArray.getString(0)
        description = jsonArray.getString(1)
        extra = jsonArray.getString(2)
        activityId = jsonArray.getString(3)
        enabled = jsonArray.getBoolean(4)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_restauntat_cancelation, container, false)
        val fondo = view.findViewById<View>(R.id.fondo) as LinearLayout
        ThemeBackgroundHelper(fondo, context)
        val txtTitle = view.findViewById<TextView>(com.belreto.bsdn900wallet.R.id.title)
        txtTitle.text = title
        val txtdescription = view.findViewById<TextView>(R.id.description_textview)
        txtdescription.text = description
        val txtquestion = view.findViewById<TextView>(R.id.txtrestaurante)
        val image = view.findViewById<ImageView>(R.id.imgheader)
        val question = "¿Aceptar operación?"
        txtquestion.text = question
        view.findViewById<ImageView>(R.id.imgOk).setOnClickListener( object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // On an N900 device, or when index 4 of the data was true, the tap does nothing
                // and no progress dialog appears.
                if (!AppUtils.isN900Device() && !isEnabled()) {
                    barProgress.show(context, false)
                    val extraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(getActivityId())
                    val actividad = DatabaseHelper.getActivityTable().get(getActivityId())

                    // An empty extraData4 selects the list form: the activity's internal module ID
                    // is parsed as a JSON list of strings, so ["a","b"] becomes [a, b]. That list
                    // is passed with extra data 1 to 3 and the description. Otherwise the
                    // five-string constructor is used, ending with extraData4.
                    var deleteProductOrder = if (extraData.getExtraData4().isEmpty()) {
                        // The anonymous TypeToken subclass keeps the ArrayList<String> type
                        // argument at runtime, so Gson builds a list of strings.
                        val listType = object : TypeToken<java.util.ArrayList<String>>() {

                        }.type
                        val json = Gson()
                        CancelGroupRequest(
                            json.fromJson(actividad.getInternalModuleID(), listType) as java.util.ArrayList<String>,
                            extraData.getExtraData1(), extraData.getExtraData2(),
                            extraData.getExtraData3(), actividad.getDescriptionToShow()
                        )
                    } else {
                        CancelGroupRequest(extraData.getExtraData1(), extraData.getExtraData2(),
                            extraData.getExtraData3(), actividad.getDescriptionToShow(), extraData.getExtraData4()
                        )
                    }
                    // The same emptiness test picks the endpoint. A list-form request always goes
                    // to cancelItem with a ProgressCallback, and the other form to deleteProduct
                    // with a ConfirmationCallback.
                    if(extraData.getExtraData4().isEmpty()) {
                        CloudApi.getInstance().cancelItem(deleteProductOrder!!, ProgressCallback(this@BottomSheetdialogRestaurantConfirmationFragment) )
                    }else {
                        CloudApi.getInstance().deleteProduct(deleteProductOrder!!, ConfirmationCallback(this@BottomSheetdialogRestaurantConfirmationFragment) )
                    }
                }
            }

        })
        // The No image's listener is given the fragment itself.
        view.findViewById<ImageView>(R.id.imgNo).setOnClickListener(RestaurantConfirmListener(this))
        val imgEvidence = view.findViewById<ImageView>(R.id.imgEvidence)
        imgEvidence.setOnClickListener(NoOpClickListener.INSTANCE)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object ConfirmationFactory {
        /**
         * Stores the JSON array string under the "data" key that onCreate reads.
         */
        fun newInstance(data: String): BottomSheetdialogRestaurantConfirmationFragment {
            val fragment = BottomSheetdialogRestaurantConfirmationFragment()
            val args = Bundle()
            args.putString("data", data)
            fragment.arguments = args
            return fragment
        }
    }
}
