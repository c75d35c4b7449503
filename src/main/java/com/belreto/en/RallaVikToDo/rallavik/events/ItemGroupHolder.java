package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.Category2;

import java.util.List;

/**
 * Same shape as ItemListHolder but a distinct type, so the two stay separate.
 */
public class ItemGroupHolder {
    public List<Category2> entries;
    public ItemGroupHolder(List<Category2> entries) {this.entries = entries;}
}
