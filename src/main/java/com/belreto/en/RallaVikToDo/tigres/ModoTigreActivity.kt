/*
 * Runs a timed animation screen. onCreate records the push origin, fills frames with 1, 2 and 3,
 * finds the layout, then starts a java.util.Timer. The timer runs ModoTigreRefreshTask every
 * sliderPeriod milliseconds, starting at once. The task is given this activity, whose frames,
 * position and layoutModoTigre are public to read. Back follows the pushOrigen rule, and onResume
 * records a screen name chosen by gender.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import java.util.Timer

class ModoTigreActivity : AppCompatActivity() {

    private var pushOrigen = 0

    var layoutModoTigre:LinearLayout? = null
        private set

    /**
     * Timer period in milliseconds. At 70 ms the task runs about 14 times a second.
     */
    private var sliderPeriod = 70
    var frames = ArrayList<Int>()
        private set
    /**
     * Public and writable, unlike frames and the layout, so code outside the activity can change
     * it.
     */
    var position = 0

    /**
     * A java.util.Timer runs its tasks on its own background thread, not on the UI thread.
     */
    private var timer: Timer? = null

    override fun onBackPressed() {
        if (pushOrigen == 0) {
            super.onBackPressed()
            finish()
        } else {
            TigresDialogs.goToHome(this@ModoTigreActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modo_tigre)

        pushOrigen = intent.getIntExtra("pushOrigen", 0)

        AppUtils2.runStartupChecks(this)

        frames.add(1)
        frames.add(2)
        frames.add(3)

        // The layout must be found before startSlider, because the first task run has zero delay.
        this.layoutModoTigre = findViewById(R.id.layoutModoTigre)

        this.startSlider()
    }

    override fun onResume() {
        super.onResume()
        if (AppPreferences.getTeamTigresGenero() == "1") {
            ApplicationSingleton.getInstance().trackScreen("35-Tigre Señal Mas")
        } else {
            ApplicationSingleton.getInstance().trackScreen("35-Tigre Señal Fem")
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    fun startSlider() {
        try {
            // A new Timer replaces whatever timer held before.
            timer = Timer()
            timer!!.scheduleAtFixedRate(
                ModoTigreRefreshTask(this),
                0,
                sliderPeriod.toLong()
            )

        } catch (e:Exception) {
            // Any exception while scheduling leaves the slider stopped and is not reported.
            return
        }

    }

}
