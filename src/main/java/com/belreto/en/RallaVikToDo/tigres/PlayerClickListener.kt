/*
 * Sends every click on the view it is attached to into the activity's YouTube player view.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View

class PlayerClickListener(private val activity: TigrePlayerTvActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.youtubePlayerView!!.handleClick()
    }
}
