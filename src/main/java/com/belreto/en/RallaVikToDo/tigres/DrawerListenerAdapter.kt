/*
 * Implements all four DrawerLayout.DrawerListener methods as no-ops, so an instance can be
 * registered where no reaction to the drawer is wanted.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class DrawerListenerAdapter : DrawerLayout.DrawerListener {

    override fun onDrawerSlide(v: View, progress: Float) {

    }

    override fun onDrawerClosed(v: View) {

    }

    override fun onDrawerOpened(v: View) {

    }

    override fun onDrawerStateChanged(newState: Int) {

    }
}
