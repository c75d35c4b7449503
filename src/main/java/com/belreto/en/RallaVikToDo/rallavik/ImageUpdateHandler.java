/*
 * Handler that takes a bitmap from a message, puts it on a motion entity, refreshes the decoration
 * view, shows a success toast and marks the entity updated.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity;

class ImageUpdateHandler extends Handler {
    final DecorationCardActivity activity;
    final MotionEntity entity;

    ImageUpdateHandler(DecorationCardActivity activity, MotionEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.motionView.refresh();
        // msg.obj must hold a Bitmap; any other type fails this cast.
        entity.setBitmap((Bitmap) msg.obj);

        Toast.makeText(activity, "Actualizaci\u00f3n exitosa", Toast.LENGTH_SHORT).show();

        entity.setUpdated(true);
    }
}
