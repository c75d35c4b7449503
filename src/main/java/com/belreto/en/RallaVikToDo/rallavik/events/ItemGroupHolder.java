/*
 * Holds a PlaceCategory list by reference, so later changes to the caller's list show here too.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory;

import java.util.List;

public class ItemGroupHolder {
    public List<PlaceCategory> entries;
    public ItemGroupHolder(List<PlaceCategory> entries) {this.entries = entries;}
}
