/*
 * Boxes one mutable int; every holder of the instance shares value.
 */
package com.belreto.en.RallaVikToDo.rallavik;

public class CounterHolder {
    public int value;

    public CounterHolder(int val) {
        value = val;
    }
}
