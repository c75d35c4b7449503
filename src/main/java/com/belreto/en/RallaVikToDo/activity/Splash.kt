/*
 * Launch screen that records a screen view, opens HomeTabActivity and finishes itself, so Back
 * from the home screen does not return here.
 */
package com.belreto.en.RallaVikToDo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton

class Splash : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationSingleton.getInstance().trackScreen("01-Splash")
        startActivity(Intent(this, HomeTabActivity::class.java))
        finish()
    }
}
