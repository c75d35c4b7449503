/*
 * Picasso Target that sets a loaded gallery bitmap, or the error drawable, as the background of
 * the activity's top view, reaching that activity through the GalleryRotator that created it.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.RequiresApi

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class GaleryImageTarget internal constructor(private val parent:GalleryRotator):Target {

    @TargetApi(16)
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
        val resources = parent.parent.activity.resources
        val background = BitmapDrawable(resources,bitmap!!)
        val top = parent.parent.activity.top!!
        top.setBackground(background)

    }

    /**
     * The placeholder is ignored, so the previous background stays until a result arrives.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable) {
    }

    @RequiresApi(16)
    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        val top = parent.parent.activity.top!!
        top.setBackground(errorDrawable!!)
    }

}
