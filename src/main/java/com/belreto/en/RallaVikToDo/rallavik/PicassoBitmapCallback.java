/*
 * Picasso target that puts a loaded gallery image on the activity's top layout as its background,
 * reaching the activity through the rotate task and its timer owner. A failed load shows the error
 * drawable instead, which GalleryRotateTask sets to the warning icon; onPrepareLoad leaves the
 * background unchanged.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class PicassoBitmapCallback implements Target {

        final GalleryRotateTask parent;

        PicassoBitmapCallback(GalleryRotateTask parent)
        {
            this.parent = parent;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            // Wrapping with the activity's resources gives the drawable the screen density.
            BitmapDrawable background = new BitmapDrawable(parent.owner.activity.getResources(), bitmap);
            parent.owner.activity.topLayout.setBackground(background);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            parent.owner.activity.topLayout.setBackground(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }

    }
