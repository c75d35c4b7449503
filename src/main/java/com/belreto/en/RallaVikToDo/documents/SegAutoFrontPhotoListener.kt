package com.belreto.en.RallaVikToDo.documents

import android.view.View

/**
 * Takes the front photo of SegAutoActivity: sets the flag before addPhoto runs, so the photo flow can tell
 * that the front side was chosen.
 */
internal class SegAutoFrontPhotoListener(private val activity: SegAutoActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.photoFront = true
        activity.addPhoto()
    }
}
