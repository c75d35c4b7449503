/*
 * Downloads a bitmap off the main thread through the activity's downloadBitmap, using the given
 * height and width, then hands it to the handler as a message with what set to 1 and the bitmap as
 * obj.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapLoaderThread extends Thread {

    final long height;
    final long width;
    final Handler handler;
    final DecorationCardActivity activity;
    final String image;

    BitmapLoaderThread(DecorationCardActivity _a, String _q, long h, long w, Handler hd) {
        activity = _a;
        image = _q;
        height = h;
        width = w;
        handler = hd;
    }

    @Override
    public void run() {
        // Any exception is swallowed, so on failure no message is sent and the handler never hears
        // back.
        try {
            Bitmap bitmap = activity.downloadBitmap(image, height, width);
            Message msg = handler.obtainMessage(1, bitmap);
            handler.sendMessage(msg);
        } catch (Exception ignore) {

        }
    }
}
