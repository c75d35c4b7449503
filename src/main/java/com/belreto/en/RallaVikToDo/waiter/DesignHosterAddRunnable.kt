/*
 * Adds one table image to the hoster's motion view as a movable entity. It builds a
 * StickerTransform from the given position, scale, rotation and flip. It then wraps the transform
 * with the bitmap and matrix in an ActivityEntity and tags that entity with the table's text,
 * number, key, Table object and name. The entity's size is one sixth of the motion view's current
 * size.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.graphics.Bitmap
import com.belreto.en.RallaVikToDo.interiordesign.model.Table
import com.belreto.en.RallaVikToDo.rallavik.entity.ActivityEntity
import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity
import com.belreto.en.RallaVikToDo.rallavik.entity.StickerTransform

/**
 * funcion de cargar las imagenes de las mesas
 */
internal class DesignHosterAddRunnable(
    private val hoster: DesignHoster, private val x: Float,
    private val y: Float, private val scale: Float,
    private val rotation: Float,
    private val flipped: Boolean,
    private val bitmap: Bitmap,
    private val matrix: FloatArray,
    private val text: String,
    private val noTable: Long,
    private val key: String,
    private val table: Table,
    private val nombreMesa: String
) : Runnable
{
    override fun run()
    {
        val info = StickerTransform()
        info.setPositionX(x)
        info.setPositionY(y)
        info.setScale(scale)
        info.setAngle(rotation)
        info.setFlipped(flipped)
        // Integer division on the view size read at run time: a 1200×900 view gives 200×150.
        // Before layout the size is 0, and so is the entity's. motionView must be non-null.
        val width = hoster.motionView!!.width / 6
        val height = hoster.motionView!!.height / 6
        var entity: MotionEntity = ActivityEntity(info, bitmap, width, height, matrix)
        entity.setText(text)
        entity.setNoTable(noTable)
        entity.setKey(key)
        entity.setTable(table)
        entity.setNombreMesa(nombreMesa)

        // The entity is added only after all its table fields are set.
        hoster.motionView!!.addEntity(entity)
    }
}
