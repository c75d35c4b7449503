/*
 * Builds the filter preview strip. It decodes one drawable, scales it and registers six thumbnails
 * in the static ThumbnailsManager: one added without a filter and five with sample filters. It
 * then processes them with the context and puts the result in a new adapter on the activity's
 * thumbnails RecyclerView.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.photofilters.ThumbnailItem;
import com.belreto.en.RallaVikToDo.rallavik.photofilters.ThumbnailsAdapter;
import com.belreto.en.RallaVikToDo.rallavik.photofilters.ThumbnailsManager;
import com.belreto.qbitsapp.todo.cams.R;
import com.zomato.photofilters.SampleFilters;

import java.util.List;

class ThumbnailLoader implements Runnable {
    final FlowersCardActivity activity;
    final Context context;

     ThumbnailLoader(FlowersCardActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

     public void run() {
        // Scaled to exactly 640 by 640 without filtering, ignoring the source aspect ratio; all
        // six thumbnails share this one bitmap object.
        Bitmap thumbImage = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_card_for);
        thumbImage = Bitmap.createScaledBitmap(thumbImage, 640, 640, false);
        ThumbnailItem thumb1 = new ThumbnailItem();
        ThumbnailItem thumb2 = new ThumbnailItem();
        ThumbnailItem thumb3 = new ThumbnailItem();
        ThumbnailItem thumb4 = new ThumbnailItem();
        ThumbnailItem thumb5 = new ThumbnailItem();
        ThumbnailItem thumb6 = new ThumbnailItem();
        thumb1.image = thumbImage;
        thumb2.image = thumbImage;
        thumb3.image = thumbImage;
        thumb4.image = thumbImage;
        thumb5.image = thumbImage;
        thumb6.image = thumbImage;
        // clearThumbs runs before any addThumb, so this run's six items are registered in the
        // order added below.
        ThumbnailsManager.clearThumbs();
        // thumb1 is added without setting a filter, unlike the other five.
        ThumbnailsManager.addThumb(thumb1);
        thumb2.filter = SampleFilters.getNightWhisperFilter();
        ThumbnailsManager.addThumb(thumb2);
        thumb3.filter = SampleFilters.getBlueMessFilter();
        ThumbnailsManager.addThumb(thumb3);
        thumb4.filter = SampleFilters.getStarLitFilter();
        ThumbnailsManager.addThumb(thumb4);
        thumb5.filter = SampleFilters.getAweStruckVibeFilter();
        ThumbnailsManager.addThumb(thumb5);
        thumb6.filter = SampleFilters.getLimeStutterFilter();
        ThumbnailsManager.addThumb(thumb6);
        // processThumbs receives the context and returns the list that the adapter is built from.
        List<ThumbnailItem> filters = ThumbnailsManager.processThumbs(this.context);
        RecyclerView.Adapter<RecyclerView.ViewHolder> thumbnailsAdapter = new ThumbnailsAdapter(filters, this.activity);
        // setAdapter changes a view, so this runnable must run on the UI thread.
        this.activity.thumbnailsRecyclerView.setAdapter(thumbnailsAdapter);
        // notifyDataSetChanged right after setAdapter asks the RecyclerView to rebind every row.
        thumbnailsAdapter.notifyDataSetChanged();
    }
}
