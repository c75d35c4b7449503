/*
 * Event object wrapping one string id in a public mutable field.
 */
package com.belreto.en.RallaVikToDo.interiordesign.events;

public class IdRequest {

    public String id;

    public IdRequest(String id) {
        this.id = id;
    }

}
