package com.belreto.en.RallaVikToDo.tigres

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Every drawer callback is empty, so drawer events cause no action.
 */
class DrawerListenerAdapter : DrawerLayout.DrawerListener {

    override fun onDrawerSlide(v: View, progress: Float) {

    }

    override fun a(v: View) {

    }

    override fun b(v: View) {

    }

    override fun onDrawerStateChanged(newState: Int) {

    }
}
