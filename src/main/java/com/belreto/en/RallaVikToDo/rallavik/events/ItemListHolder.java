package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.Category2;

import java.util.List;

/**
 * Keeps the caller's list of entries by reference, not a copy.
 */
public class ItemListHolder {
    public List<Category2> entries;
    public ItemListHolder(List<Category2> entries) { this.entries = entries;}
}
