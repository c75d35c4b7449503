/*
 * Picasso transformation that scales a bitmap so that one side matches its configured bound while
 * keeping the aspect ratio.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * An {@link Transformation} for use with Picasso that scales
 * an image to fit within some predefined contraints.
 *
 */
public class ScaleBitmapTransformation implements Transformation {

    int width;
    int height;

    public ScaleBitmapTransformation(int width, int height){
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        int targetHeight;
        int targetWidth;

        // Landscape bitmaps fix the width, and portrait or square ones fix the height. With bounds
        // 800x600, a 4000x3000 image becomes 800x600 and a 1000x2000 image becomes 300x600.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            targetWidth = width;
            targetHeight = (int) (targetWidth * ((double) bitmap.getHeight() / (double) bitmap.getWidth()));
        } else {
            targetHeight = height;
            targetWidth = (int) (targetHeight * ((double) bitmap.getWidth() / (double) bitmap.getHeight()));
        }

        Bitmap result = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
        // The input is recycled only when a new bitmap came back, as Picasso expects from a
        // transformation that replaces its source.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Picasso's cache key, e.g. "800x600", so different bounds are cached separately.
        return width +"x" + height;
    }
}
