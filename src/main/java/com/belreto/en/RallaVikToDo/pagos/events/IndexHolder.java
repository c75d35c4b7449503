/*
 * Wraps a single int index in one public mutable field.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

public class IndexHolder {

    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
