package com.belreto.en.RallaVikToDo.documents

import android.view.View

/**
 * Takes the rear photo of CurpActivity: sets the flag before addPhoto runs, so the photo flow can tell
 * that the rear side was chosen.
 */
internal class CurpRearPhotoListener(private val activity: CurpActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.photoRear = true
        activity.addPhoto()
    }
}
