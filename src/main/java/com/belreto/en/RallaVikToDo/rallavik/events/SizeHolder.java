/*
 * Pairs width and height ints; there is no range check, so negative values are kept.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class SizeHolder {
    public int width;
    public int height;
    public SizeHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
