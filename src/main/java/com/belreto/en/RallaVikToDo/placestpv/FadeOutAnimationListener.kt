/*
 * When the animation this listener is attached to ends, loads fade_out and attaches it to the
 * activity's top view; start and repeat do nothing.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.belreto.qbitsapp.todo.cams.R

class FadeOutAnimationListener(private val callback: PlaceLoader) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        val fadeOut = AnimationUtils.loadAnimation(this.callback.activity, R.anim.fade_out)
        val layout = this.callback.activity.top
        // The !! throws if the activity's top view is null.
        layout!!.animation = fadeOut
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
