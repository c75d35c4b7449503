/*
 * Click listener that calls pauseVideo on the activity's youtubePlayerView and throws if that view
 * is still null.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View

internal class PauseClickListener(private val activity: TigrePlayerTvActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.youtubePlayerView!!.pauseVideo()
    }

}
