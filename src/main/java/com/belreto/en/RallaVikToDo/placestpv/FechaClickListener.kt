package com.belreto.en.RallaVikToDo.placestpv

import android.view.View
import com.belreto.en.RallaVikToDo.rallavik.events.DatePickerOpenEvent
import org.greenrobot.eventbus.EventBus

/**
 * Plays the fade-in on the date selector and posts a DatePickerOpenEvent so the subscribed fragment can
 * open date selection.
 */
internal class FechaClickListener(private val activity: ReservationActivityLand) : View.OnClickListener {
    override fun onClick(view: View) {
        this.activity.fecha!!.startAnimation(this.activity.animFadein)
        EventBus.getDefault().post(DatePickerOpenEvent())
    }
}
