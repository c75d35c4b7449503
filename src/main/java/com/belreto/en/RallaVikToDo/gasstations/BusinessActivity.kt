/*
 * Shows the list of businesses and their gate sensors, and starts the gate and payment requests
 * behind them. onCreate colors the system bars, sets up the list, the close button and the back
 * arrow, then calls init. init starts a g_2 task with a LocationSearchHandler. Listener and
 * callback objects are built with this activity and call its public methods. Each of those methods
 * passes a place id, sensor id and device name to CloudApi with a matching callback. The callbacks
 * keep the activity, so they reach its public state and, through recyclerOf, its list view.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.gasstations.adapter.BusinessExpandableAdapter
import com.belreto.en.RallaVikToDo.gasstations.model.Business
import com.belreto.en.RallaVikToDo.gasstations.model.CheckOutRequest
import com.belreto.en.RallaVikToDo.gasstations.model.Device
import com.belreto.en.RallaVikToDo.gasstations.model.DeviceStateRequest
import com.belreto.en.RallaVikToDo.gasstations.model.ParkingSession
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.qbitsapp.todo.cams.R
import io.nlopez.smartlocation.SmartLocation

class BusinessActivity : AppCompatActivity() {
    private var recyclerView: RecyclerView? = null
    private var closeButton: Button? = null
    /**
     * Anyone can read it, but only this class assigns it; setupAdapter hides it once the list is
     * bound.
     */
    var backArrow: ImageView? = null
        private set
    private var locationTask: SmartLocation.LocationControl? = null
    var isLoading = false
    /**
     * setupAdapter passes this as it is, so it may still be null when the adapter is built.
     */
    var items: List<Business>? = null
    var placeName = ""
    var sensorName = ""
    /**
     * One helper is shared by every method that shows progress.
     */
    val barProgress = ProgressDialogHelper()

    /**
     * Shows progress, then calls a() on the task and then a() again with a LocationSearchHandler
     * bound to this activity; it runs last in onCreate, after the views exist.
     */
    fun init() {
        barProgress.show(this@BusinessActivity,false)
        val task = SmartLocation.with(this@BusinessActivity).location()
        locationTask = task
        task.oneFix()
        task.start(LocationSearchHandler(this@BusinessActivity))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        locationTask?.stop()
        locationTask = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business)
        // On API 21 and up, the translucent flag set here is cleared again just below, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be on for the bar colors to apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            val w = window
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.statusBarColor = ContextCompat.getColor(this, R.color.todo_blue_toolbar)
            w.navigationBarColor = ContextCompat.getColor(this, R.color.todo_blue_toolbar_abajo)
        }
        recyclerView = findViewById<View>(R.id.recycle_businees) as RecyclerView
        recyclerView!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.addItemDecoration(ListDividerDecoration(this))
        closeButton = findViewById<View>(R.id.bt_close_activity) as Button
        closeButton!!.setOnClickListener(BackClickListener(this))
        backArrow = findViewById<View>(R.id.back_arrow) as ImageView
        backArrow!!.setOnClickListener(ActivityClickListener(this))
        init()
    }

    /**
     * Checks out through the gate sensor with no fee step. SensorToggleCallback calls this for
     * sensors whose prefix contains "ls_out".
     */
    fun requestDevices(
        placeId: String,
        sensorId: String,
        nameDevice: String
    ) {
        val profileManager = ProfileManager.getInstance()
        // The !! throws if the current profile's user has no jid.
        val jid = profileManager.user.jid!!
        val jidNum = jid.asEntityBareJidString()
        val checkOutRequest = CheckOutRequest("", sensorId, jidNum)
        CloudApi.getInstance().doBusinessGateCheckOut(
            placeId,
            checkOutRequest,
            BusinessGateCheckOutCallback(
                this,
                nameDevice
            )
        )
    }

    /**
     * SensorToggleCallback passes state true and PaymentSensorCallback passes false for "ls_in"
     * sensors; the request carries the sensor id, the jid value and that state.
     */
    fun updateDeviceState(
        placeId: String,
        sensorId: String,
        state: Boolean,
        nameDevice: String
    ) {
        barProgress.show(this@BusinessActivity,false)
        val profileManager = ProfileManager.getInstance()
        val jid = profileManager.user.jid!!
        val jidNum = jid.asEntityBareJidString()
        val deviceStateRequest = DeviceStateRequest(sensorId, jidNum, state)
        CloudApi.getInstance().setCheckInGate(
            placeId,
            deviceStateRequest,
            GateCheckInCallback(
                this,
                nameDevice
            )
        )
    }

    /**
     * Must run after onCreate, because backArrow and recyclerView are dereferenced with !!.
     */
    fun setupAdapter() {
        backArrow!!.visibility = View.GONE
        val adapter = BusinessExpandableAdapter(
            items, this,
            PayTypeSelectionListener(this)
        )
        recyclerView!!.adapter = adapter
    }

    /**
     * Starts the fee calculation for an exit sensor. Everything needed after the response travels
     * inside GateCalculatorCallback.
     */
    fun loadBusinessDetails(
        placeId: String,
        sensorId: String,
        nameBussine: String,
        affiliations: ArrayList<PlaceAffiliation>,
        type: String,
        devicesPay: Device
    ) {
        barProgress.show(this@BusinessActivity,false)
        CloudApi.getInstance().getGateCalculator(
            placeId,
            sensorId,
            GateCalculatorCallback(
                this,
                placeId,
                nameBussine,
                affiliations,
                type,
                devicesPay
            )
        )
    }

    /**
     * Shows progress, then requests a token. TokenResponseCallback keeps the amount, affiliations,
     * type, device and activate flag for when the token arrives.
     */
    fun confirmPayment(
        totalPagar: String,
        affiliations: ArrayList<PlaceAffiliation>,
        type: String,
        devicesPay: Device,
        activateRequest: Boolean
    ) {
        barProgress.show(this@BusinessActivity,false)
        CloudApi.getInstance().getToken(
            TokenResponseCallback(
                this,
                totalPagar,
                affiliations,
                type,
                devicesPay,
                activateRequest
            )
        )
    }

    /**
     * Requests a token like confirmPayment, but shows no progress and also passes along the
     * ParkingSession from the calculation.
     */
    fun processPayment(
        totalPagar: String,
        affiliations: ArrayList<PlaceAffiliation>,
        type: String,
        devicesPay: Device,
        activateRequest: Boolean,
        calculator: ParkingSession
    ) {
        CloudApi.getInstance().getToken(
            TokenRequestCallback(
                this,
                totalPagar,
                affiliations,
                type,
                devicesPay,
                activateRequest,
                calculator
            )
        )
    }

    companion object {
        // Lets the callbacks reach the private list view.
        fun recyclerOf(activity: BusinessActivity): RecyclerView? {
            return activity.recyclerView
        }
    }
}
