/*
 * Builds a sticker entity from a saved transform and bitmap, then adds it to the decoration
 * screen's motion view and selects it. The constructor only captures values, and all work happens
 * in run. Because run reads the view's current size and changes the view, it belongs on the view's
 * thread after layout.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.graphics.Bitmap;

import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts;
import com.belreto.en.RallaVikToDo.interiordesign.model.Table;
import com.belreto.en.RallaVikToDo.rallavik.entity.ActivityEntity;
import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity;
import com.belreto.en.RallaVikToDo.rallavik.entity.StickerTransform;

class StickerCreationTask implements Runnable {
    final float posX;
    final float posY;
    final float scaleValue;
    final float angle;
    final boolean flipped;
    final Bitmap sticker;
    final float[] matrix;
    final IDProducts products;
    final Table design;
    final String label;
    final long timestamp;
    final DecorationCardActivity activity;

    StickerCreationTask(
            DecorationCardActivity activity,
            float posX,
            float posY,
            float scaleValue,
            float angle,
            boolean flipped,
            Bitmap sticker,
            float[] matrix,
            IDProducts products,
            Table design,
            String label,
            long timestamp) {
        this.activity = activity;
        this.posX = posX;
        this.posY = posY;
        this.scaleValue = scaleValue;
        this.angle = angle;
        this.flipped = flipped;
        this.sticker = sticker;
        this.matrix = matrix;
        this.products = products;
        this.design = design;
        this.label = label;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        StickerTransform transform = new StickerTransform();
        transform.setPositionX(posX);
        transform.setPositionY(posY);
        transform.setScale(scaleValue);
        transform.setAngle(angle);
        transform.setFlipped(flipped);

        // The center arguments are half the view's width and height by integer division, so a 1081
        // by 1920 view gives 540 and 960. Before layout both are 0.
        MotionEntity entity = new ActivityEntity(
                transform,
                sticker,
                activity.motionView.getWidth() / 2,
                activity.motionView.getHeight() / 2,
                matrix);

        // Product, table, label and timestamp are set before the entity joins the view, so the
        // entity is complete when it becomes selected.
        entity.setProduct(products);
        entity.setTable(design);
        entity.setLabel(label);
        entity.setTimestamp(timestamp);

        activity.motionView.addEntityAndSelect(entity);
    }
}
