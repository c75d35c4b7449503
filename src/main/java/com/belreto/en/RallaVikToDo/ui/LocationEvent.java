package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.model.Place;

/**
 * EventBus message carrying a picked location: its display name, its address and the Place
 * built for it. NotesActivity and PlacesActivity subscribe to it.
 */
public class LocationEvent {
    public String name;
    public String address;
    public Place place;

    public LocationEvent(String name, String address, Place place) {
        this.name = name;
        this.address = address;
        this.place = place;
    }
}
