/*
 * Gives a touched view pressed feedback by tinting its background gray on ACTION_DOWN and removing
 * the tint on ACTION_UP or ACTION_CANCEL, then lets the view handle the event itself.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.View
import com.belreto.bsdn900wallet.R

class WineCellarTouchListener(private val activity: WineCellarPlaceActivity) :  View.OnTouchListener{
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN  -> {
                view!!.background.setColorFilter(activity.resources.getColor(R.color.gray),
                        PorterDuff.Mode.SRC_ATOP)
                view.invalidate()
            }
            MotionEvent.ACTION_UP    -> {
                view!!.background.clearColorFilter()
                view.invalidate()
            }
            MotionEvent.ACTION_CANCEL  -> {
                view!!.background.clearColorFilter()
                view.invalidate()
            }
        }

        // Forwarding the event keeps the view's own click handling; with a null view the touch is
        // reported as consumed.
        return view?.onTouchEvent(event) ?: true

    }

}
