package com.belreto.en.RallaVikToDo.placestpv

import android.view.View
import com.belreto.en.RallaVikToDo.rallavik.events.BottomSheetToggleEvent
import org.greenrobot.eventbus.EventBus

/**
 * Plays the fade-in on the zone selector and posts BottomSheetToggleEvent, the same event the
 * people selector sends.
 */
internal class ZonaClickListener(private val activity: ReservationActivityLand) : View.OnClickListener {
    override fun onClick(view: View) {
        this.activity.zona!!.startAnimation(this.activity.animFadein)
        EventBus.getDefault().post(BottomSheetToggleEvent())
    }
}
