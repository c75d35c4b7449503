/*
 * Sets the activation form's visibility only once an animation ends, so the form leaves the layout
 * after its hide animation completes.
 */
package com.rallavik.license.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Activation Form animation listener
 */
class ActivationFormAnimationListener(
	private val activity: ActivationActivity,
	private val hide: Boolean
) : AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		// Does nothing if the form view is null.
		activity.ActivationFormView?.visibility = if (hide) View.GONE else View.VISIBLE
	}
}
