package com.belreto.en.RallaVikToDo.documents

import android.view.View

/**
 * Takes the front photo of RecetasMedicasActivity: sets the flag before addPhoto runs, so the photo flow can tell
 * that the front side was chosen.
 */
internal class RecetasFrontPhotoListener(private val activity: RecetasMedicasActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.photoFront = true
        activity.addPhoto()
    }
}
