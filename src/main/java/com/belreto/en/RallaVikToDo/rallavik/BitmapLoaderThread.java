package com.belreto.en.RallaVikToDo.rallavik;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Downloads a bitmap off the main thread and hands it to the handler as message what 1.
 */
class BitmapLoaderThread extends Thread {

    final long latitudeBits;
    final long longitudeBits;
    final Handler handler;
    final DecorationCardActivity activity;
    final String query;

    BitmapLoaderThread(DecorationCardActivity _a, String _q, long lat, long lon, Handler h) {
        activity = _a;
        query = _q;
        latitudeBits = lat;
        longitudeBits = lon;
        handler = h;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = activity.downloadBitmap(query, latitudeBits, longitudeBits);
            Message msg = handler.obtainMessage(1, bitmap);
            handler.sendMessage(msg);
        } catch (Exception ignore) {

        }
    }
}
