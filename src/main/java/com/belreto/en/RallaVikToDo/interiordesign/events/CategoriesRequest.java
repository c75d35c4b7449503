/*
 * Event object carrying a list of Category2 entries, holding the same list reference it was given.
 */
package com.belreto.en.RallaVikToDo.interiordesign.events;

import com.belreto.en.RallaVikToDo.interiordesign.model.Category2;

import java.util.List;

public class CategoriesRequest {

    public List<Category2> categories;

    public CategoriesRequest(List<Category2> categories) {
        this.categories = categories;
    }

}
