/*
 * Cart line pairing a MotionEntity with an integer count that starts at 0. Quantity and position
 * are one stored value, so setQuantity changes what getPosition returns, and the reverse. getEntry
 * and getEntity return the same entity.
 */
package com.belreto.en.RallaVikToDo.interiordesign.model;

import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity;

public class IDCart {

    private int position = 0;
    private MotionEntity entity;

    public int getPosition() {
        return position;
    }

    public MotionEntity getEntity() {
        return entity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEntity(MotionEntity entity) {
        this.entity = entity;
    }

    /** The quantity of the cart line: its position count. */
    public int getQuantity() {
        return position;
    }

    public void setQuantity(int quantity) {
        this.position = quantity;
    }

    /** The cart line's entry: its entity. */
    public MotionEntity getEntry() {
        return entity;
    }
}
