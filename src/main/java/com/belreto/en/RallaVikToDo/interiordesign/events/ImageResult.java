/*
 * Event object pairing an integer index with a bitmap, both held in public mutable fields.
 */
package com.belreto.en.RallaVikToDo.interiordesign.events;

import android.graphics.Bitmap;

public class ImageResult {

    public ImageResult(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
    }

    public int index;
    public Bitmap bitmap;
}
