/*
 * Downloads one item bitmap on a background thread and posts it to a handler, which brings it back
 * to the handler's own thread.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ItemBitmapLoaderThread extends Thread {
    final long height;
    final long width;
    final Handler handler;
    final DecorationCardActivity activity;
    final String image;

    ItemBitmapLoaderThread(DecorationCardActivity activity, String image, long height, long width, Handler handler) {
        this.activity = activity;
        this.image = image;
        this.height = height;
        this.width = width;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = activity.downloadBitmap(image, height, width);
            // Message code 1 carries the bitmap as obj. On any exception only a log line is
            // written and no message is sent, so the receiver never learns of the failure.
            Message msg = handler.obtainMessage(1, bitmap);
            handler.sendMessage(msg);
        } catch (Exception e) {
            Log.e("ItemBitmapLoaderThread", "Bitmap download failed for " + image, e);
        }
    }
}
