/*
 * Shows a short toast with the newly chosen country of the activity's second country picker each
 * time the user changes it.
 */
package com.rallavik.license.ui.activity

import android.widget.Toast
import app.R
import com.hbb20.CountryCodePicker

class SecondaryCountryListener(
	private val activity: ActivationActivity
) : CountryCodePicker.OnCountryChangeListener {

	override fun onCountrySelected() {
		Toast.makeText(
			activity,
			activity.getString(R.string.text_updated) + " " + activity.ccp2!!.selectedCountryName,
			Toast.LENGTH_SHORT
		).show()
	}
}
