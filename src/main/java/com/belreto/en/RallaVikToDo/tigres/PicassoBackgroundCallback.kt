/*
 * Picasso Target that sets a loaded bitmap as the activity's layoutBase background. On failure it
 * calls activity.getMarcoFoto with marcoId.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Picasso holds a Target only weakly, so the caller must keep this instance referenced until a
 * callback runs.
 */
class PicassoBackgroundCallback(private val activity: TigreFanActivity, private val marcoId: String) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        val d = BitmapDrawable(activity.resources, bitmap)
        activity.layoutBase!!.background = d
    }

    override fun onBitmapFailed(exc: Exception, errorDrawable: Drawable?) {
        activity.getMarcoFoto(marcoId)
    }

    /**
     * Nothing is shown while loading, so the earlier background stays in place.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

    }
}
