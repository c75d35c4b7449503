/*
 * Wraps one int; classes in this package may change value directly, and others read it through
 * getValue.
 */
package com.belreto.en.RallaVikToDo.ui;

public class ValueHolder {

    int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
