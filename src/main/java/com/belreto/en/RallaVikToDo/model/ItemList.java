/*
 * Wraps a fixed-size array of PlaceRecord together with its length.
 */
package com.belreto.en.RallaVikToDo.model;

public class ItemList {

     int size;
    PlaceRecord [] items;

    /**
     * Keeps the caller's array without copying it, so later writes to that array show through
     * getItem. A null array throws NullPointerException at items.length.
     */
    public ItemList(PlaceRecord[] items) {
        this.items = items;
        this.size = items.length;
    }

    /**
     * An index outside 0 to size - 1 throws ArrayIndexOutOfBoundsException.
     */
    public PlaceRecord getItem(int i) {
        return items[i];
    }

    public int getSize() {
        return size;
    }

    /**
     * Every slot starts null, and a negative size throws NegativeArraySizeException.
     */
    public ItemList(int size) {
        this.size = size;
        items = new PlaceRecord[size];
    }


}
