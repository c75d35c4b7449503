/*
 * Holds a NewsItem list by reference in a public field.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.model.NewsItem;

import java.util.List;

public class UnitListHolder {
    public List<NewsItem> units;
    public UnitListHolder(List<NewsItem> units) {this.units = units;}
}
