/*
 * Mutable box for one int, read and written directly through its public field.
 */
package com.belreto.en.RallaVikToDo.activity.adapters;

public class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
