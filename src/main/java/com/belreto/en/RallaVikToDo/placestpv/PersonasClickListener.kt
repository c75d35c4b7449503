/*
 * Plays the fade-in on the people selector and posts BottomSheetToggleEvent on the default
 * EventBus, so whichever subscriber handles it toggles the sheet.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.view.View
import com.belreto.en.RallaVikToDo.rallavik.events.BottomSheetToggleEvent
import org.greenrobot.eventbus.EventBus

internal class PersonasClickListener(private val activity: ReservationActivityLand) : View.OnClickListener {
    override fun onClick(view: View) {
        this.activity.personas!!.startAnimation(this.activity.animFadein)
        EventBus.getDefault().post(BottomSheetToggleEvent())
    }
}
