package com.belreto.en.RallaVikToDo.rallavik.photofilters;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects filter previews and renders them: each image is scaled to a thumbnail and filtered.
 */
public final class ThumbnailsManager {
    private static final int THUMBNAIL_DP = 80;
    private static final List<ThumbnailItem> thumbs = new ArrayList<>();
    private static final List<ThumbnailItem> processed = new ArrayList<>();

    private ThumbnailsManager() {
    }

    public static void addThumb(ThumbnailItem thumb) {
        thumbs.add(thumb);
    }

    public static void clearThumbs() {
        thumbs.clear();
        processed.clear();
    }

    /**
     * Renders the added thumbs, in the order added, and forgets them; the rendered list is kept
     * until the next clear.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        int size = Math.round(THUMBNAIL_DP * context.getResources().getDisplayMetrics().density);
        for (ThumbnailItem thumb : thumbs) {
            Bitmap scaled = Bitmap.createScaledBitmap(thumb.image, size, size, false);
            thumb.image = thumb.filter.processFilter(scaled);
            processed.add(thumb);
        }
        thumbs.clear();
        return processed;
    }
}
