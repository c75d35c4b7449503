package com.belreto.en.RallaVikToDo.rallavik.photofilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * One filter preview: the image and the filter applied to it (none by default).
 */
public class ThumbnailItem {
    public Bitmap image;
    public Filter filter = new Filter();
}
