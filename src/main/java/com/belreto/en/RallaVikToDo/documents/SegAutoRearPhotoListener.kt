package com.belreto.en.RallaVikToDo.documents

import android.view.View

/**
 * Takes the rear photo of SegAutoActivity: sets the flag before addPhoto runs, so the photo flow can tell
 * that the rear side was chosen.
 */
internal class SegAutoRearPhotoListener(private val activity: SegAutoActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.photoRear = true
        activity.addPhoto()
    }
}
