/*
 * Register button handler: it requires network access and then an accepted terms checkbox before
 * it calls attemptRegister.
 */
package com.rallavik.license.ui.activity

import android.view.View
import app.R
import com.rallavik.license.utils.ValidationUtils

class RegisterClickListener(
	private val activity: RegisterActivity
) : View.OnClickListener {

	override fun onClick(view: View) {
		// Network is checked first, so when offline the progress view is hidden and the terms box
		// is never read.
		if (!ValidationUtils.isNetworkAvailable(activity)) {
			activity.mProgressView.visibility = View.GONE
			activity.showToast(activity.getString(R.string.no_internet))
			return
		}

		if (activity.termsCheckBox.isChecked) {
			activity.attemptRegister()
		} else {
			activity.showToast(activity.getString(R.string.terms_n_conditions_toast))
		}
	}
}
