/*
 * Applies the progress view's final visibility when an animation ends, so it is shown or removed
 * only after the animation completes.
 */
package com.rallavik.license.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Activation Progress animation listener
 */
class ActivationProgressAnimationListener(
	private val activity: ActivationActivity,
	private val show: Boolean
) : AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		// Does nothing if the progress view is null.
		activity.ProgressView?.visibility = if (show) View.VISIBLE else View.GONE
	}
}
