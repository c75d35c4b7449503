/*
 * Boxes one mutable int; every holder of the instance shares value.
 */
package com.belreto.en.RallaVikToDo.rallavik;

public class IndexHolder {
    public int value;

    public IndexHolder(int val) {
        value = val;
    }
}
