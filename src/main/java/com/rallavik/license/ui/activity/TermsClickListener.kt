package com.rallavik.license.ui.activity

import android.view.View

/**
 * A tap on the terms text ticks or unticks the terms box beside it, which RegisterClickListener
 * checks before registering.
 */
class TermsClickListener(
	private val activity: RegisterActivity
) : View.OnClickListener {

	override fun onClick(view: View) {
		activity.termsCheckBox.isChecked = !activity.termsCheckBox.isChecked
	}
}
