/*
 * Deferred task that recreates one text decoration on the activity's motion view from saved
 * values. The constructor captures the text, font, color and size plus the placement values. Then
 * run asks the activity for a text style, applies position, scale, angle and flip to it, and wraps
 * it in a DecorationItem with the saved matrix values. It adds that item to the motion view,
 * raises the view and invalidates it so it redraws. Because it changes views, it must run on the
 * main thread.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationItem;
import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationStyle;

class CreateDecorationRunnable implements Runnable {
    final String text;
    final String fontName;
    final int color;
    final float size;
    final float positionX;
    final float positionY;
    final float scale;
    final float angle;
    final boolean flipped;
    final float[] matrixValues;
    final DecorationCardActivity activity;

    CreateDecorationRunnable(DecorationCardActivity decorationCardActivity, String text, String fontName, int color, float size, float positionX, float positionY, float scale, float angle, boolean flipped, float[] matrixValues) {
        this.activity = decorationCardActivity;
        this.text = text;
        this.fontName = fontName;
        this.color = color;
        this.size = size;
        this.positionX = positionX;
        this.positionY = positionY;
        this.scale = scale;
        this.angle = angle;
        this.flipped = flipped;
        this.matrixValues = matrixValues;
    }

    @Override
    public void run() {
        DecorationStyle style = this.activity.buildTextStyle(this.text, this.fontName, this.color, this.size);
        style.setPositionX(this.positionX);
        style.setPositionY(this.positionY);
        style.setScale(this.scale);
        style.setAngle(this.angle);
        style.setFlipped(this.flipped);
        // The motion view's width and height are read when run executes, so running this before
        // layout passes zero sizes.
        DecorationItem newEntity = new DecorationItem(style, this.activity.motionView.getWidth(), this.activity.motionView.getHeight(), this.activity.entityFactory, this.matrixValues);
        this.activity.motionView.addEntity(newEntity);
        this.activity.motionView.bringToFront();
        this.activity.motionView.invalidate();
    }
}
