/*
 * Runnable that builds one entity on the activity's motionView from the given values. It copies
 * position, scale, angle and flip into a fresh StickerTransform and passes the view's halved size
 * and the optional color matrix. The entity is then added with addEntity rather than
 * addEntityAndSelect.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.graphics.Bitmap
import com.belreto.en.RallaVikToDo.rallavik.entity.ActivityEntity
import com.belreto.en.RallaVikToDo.rallavik.entity.StickerTransform

internal class TigreFanStickerRunnable(
    private val activity: TigreFanActivity, private val x: Float, private val y: Float, private val scale: Float, private val angle: Float,
    private val flipped: Boolean, private val backgroundImage: Bitmap, private val backgroundColorMatrix: FloatArray?,
) : Runnable {
    override fun run() {
        val transform = StickerTransform()
        transform.positionX = x
        transform.positionY = y
        transform.scale = scale
        transform.angle = angle
        transform.isFlipped = flipped

        // Width and height are Int, so the halves use integer division: a 1081-pixel width gives
        // 540.
        val left = activity.motionView!!.width / 2
        val top = activity.motionView!!.height / 2

        val entity = ActivityEntity(transform, backgroundImage, left, top, backgroundColorMatrix)
        activity.motionView!!.addEntity(entity)
    }
}
