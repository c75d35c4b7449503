/*
 * Wraps one PlaceByUUID in a public field assigned by the constructor.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID;

public class PlaceHolder {
    public PlaceByUUID place;
    public PlaceHolder(PlaceByUUID place) {
        this.place = place;
    }
}
