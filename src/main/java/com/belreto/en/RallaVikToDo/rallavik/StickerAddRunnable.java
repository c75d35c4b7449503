/*
 * Creates a sticker entity from a bitmap at the middle of the activity's motion view, tags it with
 * its product and adds it to that view.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.graphics.Bitmap;

import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts;
import com.belreto.en.RallaVikToDo.rallavik.entity.ActivityEntity;
import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity;
import com.belreto.en.RallaVikToDo.rallavik.entity.StickerTransform;

class StickerAddRunnable implements Runnable {
	final DecorationCardActivity activity;
	final Bitmap bitmap;
	final IDProducts product;

	StickerAddRunnable(DecorationCardActivity activity, Bitmap bitmap, IDProducts product) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.product = product;
	}

	public void run() {
		StickerTransform stickerTransform = new StickerTransform();
		// Passes half of the motion view's current width and height, using integer division; for
		// example, a width of 1081 px gives 540.
		MotionEntity imageEntity = new ActivityEntity(stickerTransform, this.bitmap, this.activity.motionView.getWidth() / 2, this.activity.motionView.getHeight() / 2);
		imageEntity.setProduct(this.product);
		this.activity.motionView.addEntity(imageEntity);
	}
}
