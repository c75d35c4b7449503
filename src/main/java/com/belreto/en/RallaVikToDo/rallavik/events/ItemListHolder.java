/*
 * Same shape as ItemGroupHolder: a PlaceCategory list stored by reference in a public field.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory;

import java.util.List;

public class ItemListHolder {
    public List<PlaceCategory> entries;
    public ItemListHolder(List<PlaceCategory> entries) { this.entries = entries;}
}
