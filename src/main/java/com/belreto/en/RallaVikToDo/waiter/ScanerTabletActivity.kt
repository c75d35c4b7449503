package com.belreto.en.RallaVikToDo.waiter

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager
import com.belreto.qbitsapp.todo.cams.R
import app.drawable.ScannerManager
import java.util.Locale

class ScanerTabletActivity : AppCompatActivity() {

    /**
     * Set in onCreate; startScan and disconnectDevice dereference it with !!, so they must not run
     * before onCreate.
     */
    private var bsdScanner: ScannerManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scaner_tablet)
        bsdScanner = ScannerManager(this)
        startScan()
    }

    fun disconnectDevice() {
        bsdScanner!!.disconnectDevice(ScanLogCallback(this))
    }

    fun getBsdScan(): ScannerManager? {
        return bsdScanner
    }

    fun startScan() {
        bsdScanner!!.connectDevice(ScanStartCallback(this))
    }

    fun writeLog(msg: String) {
        runOnUiThread(LogMessageRunnable(msg))
    }

    /**
     * Handles a scanned code on the UI thread
     *
     * @param msg String
     */
    fun writeResult(msg: String) {
        runOnUiThread(Runnable {
            var mensaje = msg
            if (mensaje.contains("todo:")) {
                mensaje = mensaje.split(":".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray().getOrNull(1) ?: return@Runnable
                val textSplit = mensaje.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // A non-numeric first field, a code short of its fields or any other number is
                // ignored with no result set.
                if (textSplit.getOrNull(0)?.toIntOrNull() == 78 && textSplit.size > 2) {
                    val uid = textSplit[1]
                    val place = textSplit[2]
                    AppPreferences.setPlaceMesa(place)
                    CloudApi.getInstance().getMenuLocation(
                        uid + "_" + place,
                        object : CloudApi.ResultCallback {
                            override fun onFinished(result: Any?) {
                                val placeByUUD = result as PlaceByUUID
                                // With an activity id, tables are cleared and the room joined only
                                // if the local activity table knows the uppercased id; otherwise
                                // local data stays.
                                if (placeByUUD.activityId != null) {
                                    if (DatabaseHelper.getActivityTable().get(placeByUUD.activityId.uppercase(Locale.getDefault())) != null) {
                                        DatabaseHelper.getActivityTable().deletAllbyTablet()
                                        DatabaseHelper.getDeviceTable().deleteAll()
                                        XmppChatManager.getInstance().joinRoom(placeByUUD.activityId.uppercase(Locale.getDefault()), "actividad")
                                    }
                                } else {
                                    DatabaseHelper.getActivityTable().deletAllbyTablet()
                                    DatabaseHelper.getDeviceTable().deleteAll()
                                }
                                // The caller reads the table name from the nameTable extra on
                                // RESULT_OK.
                                val data = Intent()

                                data.putExtra("nameTable", placeByUUD.table.name)
                                setResult(RESULT_OK, data)
                                finish()
                            }

                            override fun onFailed(message: String?) {
                                // A failed lookup always clears local activity and device data and
                                // returns RESULT_CANCELED with no extras.
                                DatabaseHelper.getActivityTable().deletAllbyTablet()
                                DatabaseHelper.getDeviceTable().deleteAll()

                                val data = Intent()
                                setResult(RESULT_CANCELED, data)
                                finish()
                            }
                        })

                }

            }
        })

    }
}
