/*
 * Runnable that decodes a drawable resource into a bitmap and adds it to the flowers card
 * activity's motion view as a new ActivityEntity with a fresh StickerTransform. The entity's size
 * is a third of the view's width and height, read when the task runs, so a view not yet laid out
 * gives 0.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belreto.en.RallaVikToDo.rallavik.entity.ActivityEntity;
import com.belreto.en.RallaVikToDo.rallavik.entity.StickerTransform;

class DecodeBitmapTask implements Runnable {

        final FlowersCardActivity mActivity;
        final int mResourceId;

        DecodeBitmapTask(FlowersCardActivity activity, int resourceId) {
            mActivity = activity;
            mResourceId = resourceId;
        }

        @Override
        public void run() {
            StickerTransform stickerTransform = new StickerTransform();
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), mResourceId);
            // Integer division: a 1080 by 1500 view gives 360 and 500.
            ActivityEntity stickerEntity = new ActivityEntity(stickerTransform, bitmap, mActivity.motionView.getWidth() / 3, mActivity.motionView.getHeight() / 3);
            mActivity.motionView.addEntity(stickerEntity);
        }
    }
