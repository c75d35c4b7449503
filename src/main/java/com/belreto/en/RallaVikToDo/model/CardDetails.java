package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

/**
 * One stored piece of a card design (row of the Design table): its image, the eight corner
 * measures, position, scale, rotation and flags. A piece whose designIdKey names another piece's
 * id is a child of it; the background piece keeps its file path in background.
 */
public class CardDetails {

    private String designId;
    private byte[] byteImage;
    private float aWidth;
    private float aHeight;
    private float bWidth;
    private float bHeight;
    private float cWidth;
    private float cHeight;
    private float dWidth;
    private float dHeight;
    private float positionX;
    private float positionY;
    private float scale;
    private float rotation;
    private boolean flipped;
    private boolean photo;
    private String designIdKey;
    private boolean isBackground;
    private String background;
    private long updatedAt;
    private String createdAt;

    public CardDetails() {
    }

    /** An empty id gets a new UUID. */
    public CardDetails(String designId, byte[] byteImage, float aWidth, float aHeight, float bWidth, float bHeight, float cWidth, float cHeight, float dWidth, float dHeight, float positionX, float positionY, float scale, float rotation, boolean flipped, boolean photo, String designIdKey, boolean isBackground, String background, long updatedAt, String createdAt) {
        this.designId = designId.isEmpty() ? AppUtils.randomUuid() : designId;
        this.byteImage = byteImage;
        this.aWidth = aWidth;
        this.aHeight = aHeight;
        this.bWidth = bWidth;
        this.bHeight = bHeight;
        this.cWidth = cWidth;
        this.cHeight = cHeight;
        this.dWidth = dWidth;
        this.dHeight = dHeight;
        this.positionX = positionX;
        this.positionY = positionY;
        this.scale = scale;
        this.rotation = rotation;
        this.flipped = flipped;
        this.photo = photo;
        this.designIdKey = designIdKey;
        this.isBackground = isBackground;
        this.background = background;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public byte[] getByteImage() {
        return byteImage;
    }

    public void setByteImage(byte[] byteImage) {
        this.byteImage = byteImage;
    }

    public float getAWidth() {
        return aWidth;
    }

    public void setAWidth(float aWidth) {
        this.aWidth = aWidth;
    }

    public float getAHeight() {
        return aHeight;
    }

    public void setAHeight(float aHeight) {
        this.aHeight = aHeight;
    }

    public float getBWidth() {
        return bWidth;
    }

    public void setBWidth(float bWidth) {
        this.bWidth = bWidth;
    }

    public float getBHeight() {
        return bHeight;
    }

    public void setBHeight(float bHeight) {
        this.bHeight = bHeight;
    }

    public float getCWidth() {
        return cWidth;
    }

    public void setCWidth(float cWidth) {
        this.cWidth = cWidth;
    }

    public float getCHeight() {
        return cHeight;
    }

    public void setCHeight(float cHeight) {
        this.cHeight = cHeight;
    }

    public float getDWidth() {
        return dWidth;
    }

    public void setDWidth(float dWidth) {
        this.dWidth = dWidth;
    }

    public float getDHeight() {
        return dHeight;
    }

    public void setDHeight(float dHeight) {
        this.dHeight = dHeight;
    }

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

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public boolean isPhoto() {
        return photo;
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
    }

    public String getDesignIdKey() {
        return designIdKey;
    }

    public void setDesignIdKey(String designIdKey) {
        this.designIdKey = designIdKey;
    }

    public boolean isBackground() {
        return isBackground;
    }

    public void setIsBackground(boolean isBackground) {
        this.isBackground = isBackground;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    // The decoration screen reads the same fields under these names: id, image, the eight
    // matrix values, position x/y, scale, angle, flipped, background flag and alias.
    public String getId() {
        return designId;
    }

    public byte[] getImage() {
        return byteImage;
    }

    public float getLimit() {
        return aWidth;
    }

    public float getBalance() {
        return aHeight;
    }

    public float getSpent() {
        return bWidth;
    }

    public float getAvailable() {
        return bHeight;
    }

    public float getDailyLimit() {
        return cWidth;
    }

    public float getWeeklyLimit() {
        return cHeight;
    }

    public float getMonthlyLimit() {
        return dWidth;
    }

    public float getAnnualLimit() {
        return dHeight;
    }

    public float getCashAdvance() {
        return positionX;
    }

    public float getCashLimit() {
        return positionY;
    }

    public float getCashBalance() {
        return scale;
    }

    public float getCashSpent() {
        return rotation;
    }

    public boolean isActive() {
        return flipped;
    }

    public boolean isSoftDelete() {
        return isBackground;
    }

    public String getAlias() {
        return background;
    }

    public void setAlias(String alias) {
        this.background = alias;
    }
}
