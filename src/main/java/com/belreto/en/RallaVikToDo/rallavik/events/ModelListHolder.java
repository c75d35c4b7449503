/*
 * Holds a list of ServiceItem objects; the given list is stored by reference, not copied.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.ServiceItem;

import java.util.List;

public class ModelListHolder {
    public List<ServiceItem> items;
    public ModelListHolder(List<ServiceItem> items) {
        this.items = items;
    }
}
