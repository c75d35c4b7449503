/*
 * On click, copies the holder's thumbnail drawing cache into a new Bitmap and passes it to the
 * adapter's respose.onBitmapReady; a null thumbnail or cache throws at the !!.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.graphics.Bitmap
import android.view.View

internal class ThumbnailClickListener internal constructor(private val holder: ListAssetEmojiAdapter.EmojiHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bitmap: Bitmap = Bitmap.createBitmap(holder.thumbnail?.drawingCache!!)
        holder.adapter.respose.onBitmapReady(bitmap)
    }
}
