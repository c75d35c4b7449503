/*
 * Hands a bitmap produced elsewhere to the decoration screen. The fields captured at construction
 * describe where and how the image sits, and handleMessage passes the bitmap together with these
 * values to the activity's addImageEntity.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts;
import com.belreto.en.RallaVikToDo.interiordesign.model.Table;
import com.belreto.en.RallaVikToDo.interiordesign.model.ZoneLayout;

class BitmapResultHandler extends Handler {
    final ZoneLayout.DesignPosition params;
    final IDProducts products;
    final float[] points;
    final Table design;
    final DecorationCardActivity activity;
    final String path;
    final long timestamp;

    BitmapResultHandler(DecorationCardActivity activity, float[] points, ZoneLayout.DesignPosition params, IDProducts products, Table design, String path, long timestamp) {
        this.activity = activity;
        this.points = points;
        this.params = params;
        this.products = products;
        this.design = design;
        this.path = path;
        this.timestamp = timestamp;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is read as a bitmap result because its what code is not checked. The
        // DesignPosition getters are called when the message is delivered, not when the handler is
        // built.
        activity.addImageEntity((Bitmap) msg.obj, points, params.getPositionX(), params.getPositionY(), params.getScale(), params.getRotation(), params.isFlipped(), products, design, path, timestamp);
    }
}
