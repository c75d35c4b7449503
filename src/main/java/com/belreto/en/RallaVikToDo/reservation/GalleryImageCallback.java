package com.belreto.en.RallaVikToDo.reservation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

/**
 * Picasso target that sets the activity's top layout background to each slide.
 */
class GalleryImageCallback implements com.squareup.picasso.Target {
    final GalleryRotateTask task;

    GalleryImageCallback(GalleryRotateTask task) {
        this.task = task;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    /**
     * Runs on the main thread through Picasso, so touching views here is allowed.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Primero convertimos el Bitmap a BitmapDrawable
        BitmapDrawable drawable = new BitmapDrawable(task.task.activity.getResources(), bitmap);
        // Luego seteamos el fondo
        task.task.activity.topLayout.setBackground(drawable);
    }

    /**
     * errorDrawable is the image set with .a(...) in GalleryRotateTask, if that call sets the
     * error image.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // En caso de error, seteamos un Drawable como fallback
        task.task.activity.topLayout.setBackground(errorDrawable);
    }

}
