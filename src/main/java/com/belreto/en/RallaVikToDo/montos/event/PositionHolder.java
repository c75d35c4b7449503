/*
 * Wraps a single int position that only the constructor sets.
 */
package com.belreto.en.RallaVikToDo.montos.event;

public class PositionHolder {

    private int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
