/*
 * Runnable, driven by a RefreshTimerTask, that shows the current gallery image as the activity's
 * top layout background and then moves sliderIndex on, wrapping to 0. The image list and the index
 * live on the activity and are read and written through the owner.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

class GalleryRotateTask implements Runnable {

        final RefreshTimerTask owner;

        GalleryRotateTask(RefreshTimerTask scheduler) {
            owner = scheduler;
        }

        @Override
        public void run() {
            if (owner.activity.galleryImages != null
                    && owner.activity.galleryImages.size() > 0
                    ) {
                // Pulls back an index left past the end, e.g. index 4 after the list shrank to 3
                // items.
                if (owner.activity.sliderIndex >= owner.activity.galleryImages.size()) {
                    owner.activity.sliderIndex = 0;
                }

                Picasso.get()
                        .load(owner.activity.galleryImages.get(owner.activity.sliderIndex).getUrl())
                        .error(R.drawable.icon_warning)
                        .into(new PicassoBitmapCallback(this));
            }
            // Runs even when galleries is null, and the check below then resets the index to 0.
            owner.activity.sliderIndex++;

            // With 3 images, index 2 loads the last image, moves to 3 and wraps to 0.
            if (owner.activity.galleryImages == null
                    || owner.activity.sliderIndex >= owner.activity.galleryImages.size()) {
                owner.activity.sliderIndex = 0;
            }
        }
    }
