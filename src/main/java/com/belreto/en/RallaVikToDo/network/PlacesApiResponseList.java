/*
 * Serializable wrapper around one PlaceTags value given to the constructor; the public field and
 * setList can replace it, and serialization needs PlaceTags to be serializable.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceTags;

import java.io.Serializable;

@Keep
public class PlacesApiResponseList implements Serializable {

    public PlacesApiResponseList(PlaceTags list) {
        this.list = list;
    }

    public PlaceTags list;

    public PlaceTags getList() {
        return list;
    }

    public void setList(PlaceTags list) {
        this.list = list;
    }
}
