/*
 * Wraps one Payload reference that only the constructor sets and nothing reads back.
 */
package com.belreto.en.RallaVikToDo.montos.event;

public class DataHolder {

    private Payload target;

    public DataHolder(Payload target) {
        this.target = target;
    }


}
