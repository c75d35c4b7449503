package com.belreto.en.RallaVikToDo.rallavik;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Downloads a bitmap off the main thread and posts it to the handler as message what=1.
 */
class BitmapLoaderThread2 extends Thread {
    final long width;
    final long height;
    final Handler handler;
    final DecorationCardActivity activity;
    final String key;

    BitmapLoaderThread2(DecorationCardActivity activity, String key, long width, long height, Handler handler) {
        this.activity = activity;
        this.key = key;
        this.width = width;
        this.height = height;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Bitmap image = activity.downloadBitmap(key, width, height);
            Message msg = handler.obtainMessage(1, image);
            handler.sendMessage(msg);
        } catch (Exception e) {
            Log.e("BitmapLoaderThread2", "Bitmap download failed for " + key, e);
        }
    }
}
