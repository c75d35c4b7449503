/*
 * Hands a chosen bitmap back to the activity that launched this screen. It encodes the bitmap as a
 * PNG byte array, stores it under the "bitmap" extra with RESULT_OK, and then finishes the
 * activity.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import java.io.ByteArrayOutputStream

class EmojiBitmapCallback(private val activity: ListAssetEmojiActivity) : TigresDialogs.BitmapCallback {

    override fun onBitmapReady(bitmap: Bitmap) {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()
        val returnIntent = Intent()
        // The caller must read the byte array under the same "bitmap" key and decode it back
        // itself.
        returnIntent.putExtra("bitmap", byteArray)
        activity.setResult(AppCompatActivity.RESULT_OK, returnIntent)
        activity.finish()
    }
}
