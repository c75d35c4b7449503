/*
 * Sets the gallery image at sliderPosition as the top layout's background, then advances the
 * position and wraps it to 0; with three images it cycles 0, 1, 2, 0.
 */
package com.belreto.en.RallaVikToDo.reservation;

import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

class GalleryRotateTask implements Runnable{
    final GalleryTimerTask task;

    GalleryRotateTask(GalleryTimerTask task){
        this.task = task;
    }
    public void run(){
        if (this.task.activity.galleryList != null && this.task.activity.galleryList.size() > 0) {
            if (this.task.activity.sliderPosition >= this.task.activity.galleryList.size()) this.task.activity.sliderPosition = 0;
            // The target is kept in an activity field because Picasso holds targets only weakly
            // and could lose one before loading ends.
            this.task.activity.galleryTarget = new GalleryImageCallback(this);
            Picasso.get().load(this.task.activity.galleryList.get(this.task.activity.sliderPosition).getUrl()).error(R.drawable.icon_warning).into(this.task.activity.galleryTarget);
        }

        this.task.activity.sliderPosition++;
        if (this.task.activity.sliderPosition >= this.task.activity.galleryList.size()) this.task.activity.sliderPosition = 0;
    }
}
