/*
 * Background thread that downloads one product bitmap through the view holder and sends it to the
 * handler as a message with code 1. Any exception is swallowed, so a failed download sends
 * nothing.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters;

import android.graphics.Bitmap;
import android.os.Message;

public final class ProductImageLoader extends Thread {

    final AdapterProducts.ProductViewHolder owner;
    final String path;
    final ImageHandler handler;

    ProductImageLoader(AdapterProducts.ProductViewHolder owner, String path, ImageHandler handler) {
        this.owner = owner;
        this.path = path;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // The 600 by 600 bounds are passed to downloadBitmap with the path.
            Bitmap bitmap = owner.downloadBitmap(path, 600L, 600L);
            Message msg = handler.obtainMessage(1, bitmap);
            handler.sendMessage(msg);
        } catch (Exception ignore) {
        }
    }

}
