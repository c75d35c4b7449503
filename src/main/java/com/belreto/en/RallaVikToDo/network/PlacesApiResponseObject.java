/*
 * Serializable wrapper around one PlacesApiResponseAfirme set in the constructor; the public field
 * named list can also be read or replaced directly.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PlacesApiResponseObject implements Serializable {

    public PlacesApiResponseObject(PlacesApiResponseAfirme list) {
        this.list = list;
    }

    public PlacesApiResponseAfirme list;

    public PlacesApiResponseAfirme getList() {
        return list;
    }

    public void setList(PlacesApiResponseAfirme list) {
        this.list = list;
    }
}
