package com.belreto.en.RallaVikToDo.rallavik.entity;

import android.graphics.Bitmap;

/**
 * Image entity: a picture or product photo fitted into the given box.
 */
public class ActivityEntity extends MotionEntity {

    public ActivityEntity(StickerTransform transform, Bitmap bitmap, int boxWidth, int boxHeight) {
        super(transform, bitmap, boxWidth, boxHeight);
    }

    /**
     * A saved design passes its stored matrix too; the placement is rebuilt from the transform,
     * which holds the same position, scale, angle and flip.
     */
    public ActivityEntity(StickerTransform transform, Bitmap bitmap, int boxWidth, int boxHeight, float[] matrixValues) {
        this(transform, bitmap, boxWidth, boxHeight);
    }
}
