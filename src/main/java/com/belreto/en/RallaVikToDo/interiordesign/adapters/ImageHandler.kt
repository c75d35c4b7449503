/*
 * Receives a Bitmap message and posts it, with the position fixed at construction, as an
 * ImageResult on the EventBus.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters

import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import com.belreto.en.RallaVikToDo.interiordesign.events.ImageResult
import org.greenrobot.eventbus.EventBus

/**
 * Handler() with no argument binds to the looper of the constructing thread.
 */
class ImageHandler(private val position: Int): Handler() {
    override fun handleMessage(message: Message) {
        // message.obj must be a non-null Bitmap, or the cast throws.
        val bitmap = message.obj as Bitmap
        EventBus.getDefault().post(ImageResult(position,bitmap))
    }


}
