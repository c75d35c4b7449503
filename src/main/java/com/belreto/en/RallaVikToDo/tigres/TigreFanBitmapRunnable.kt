/*
 * Runnable that adds backgroundImage to motionView through addEntityAndSelect with a default
 * StickerTransform. The entity is anchored at the view's halved width and height using integer
 * division, so a 1081×721 view gives 540, 360.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.graphics.Bitmap
import com.belreto.en.RallaVikToDo.rallavik.entity.ActivityEntity
import com.belreto.en.RallaVikToDo.rallavik.entity.StickerTransform

internal class TigreFanBitmapRunnable(private val activity: TigreFanActivity, private val backgroundImage: Bitmap) : Runnable {
    override fun run() {
        val transform = StickerTransform()
        val left = activity.motionView!!.width / 2
        val top = activity.motionView!!.height / 2

        val entity = ActivityEntity(transform, backgroundImage, left, top)
        activity.motionView!!.addEntityAndSelect(entity)
    }
}
