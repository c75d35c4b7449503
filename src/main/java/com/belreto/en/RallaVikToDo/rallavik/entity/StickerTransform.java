package com.belreto.en.RallaVikToDo.rallavik.entity;

/**
 * Placement of an entity on the MotionView: centre in canvas pixels, scale over the entity's
 * fitted size, rotation in degrees and horizontal flip.
 */
public class StickerTransform {
    private float positionX;
    private float positionY;
    private float scale = 1.0f;
    private float angle;
    private boolean flipped;

    public float getPositionX() {
        return positionX;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }
}
