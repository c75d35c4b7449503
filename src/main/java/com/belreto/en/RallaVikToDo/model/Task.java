/*
 * Groups a list of PlaceholderModel children as one parent row for the expandable RecyclerView
 * library. getChildList returns the same list the constructor received, and every row starts
 * collapsed because isInitiallyExpanded returns false.
 */
package com.belreto.en.RallaVikToDo.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class Task implements Parent<PlaceholderModel> {

    private String mName;
    private List<PlaceholderModel> mIngredients;

    public Task(String name, List<PlaceholderModel> ingredients) {

        mIngredients = ingredients;
    }

    @Override
    public List<PlaceholderModel> getChildList() {
        return mIngredients;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
