package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

/**
 * Runnable that shows the current gallery image and advances the index, wrapping to 0.
 */
class GalleryRotateTask implements Runnable {

        final GalleryRotateScheduler owner;

        GalleryRotateTask(GalleryRotateScheduler scheduler) {
            owner = scheduler;
        }

        @Override
        public void run() {
            if (owner.activity.galleries != null
                    && owner.activity.galleries.size() > 0
                    ) {
                // Resets an index left out of range if the list shrank since the last run.
                if (owner.activity.galleryIndex >= owner.activity.galleries.size()) {
                    owner.activity.galleryIndex = 0;
                }

                Picasso.get()
                        .load(owner.activity.galleries.get(owner.activity.galleryIndex).a())
                        .error(R.drawable.icon_warning)
                        .into(new PicassoBitmapCallback(this));
            }
            // Runs even when galleries is null, and the size check below then throws on a null
            // list.
            owner.activity.galleryIndex++;

            // Wraps so the next run starts at 0; for example, with 3 galleries index 2 goes to 3
            // and then to 0.
            if (owner.activity.galleryIndex >= owner.activity.galleries.size()) {
                owner.activity.galleryIndex = 0;
            }
        }
    }
