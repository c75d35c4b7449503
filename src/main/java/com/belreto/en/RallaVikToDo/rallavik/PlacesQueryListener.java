/*
 * Filters the activity's adapter on every change to the search text; both methods return false,
 * which leaves the SearchView's default handling in place, and submit adds nothing.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.widget.SearchView;

class PlacesQueryListener implements SearchView.OnQueryTextListener {

    final PlacesActivity activity;

    PlacesQueryListener(PlacesActivity _a) {
        activity = _a;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.adapter.getFilter().filter(newText);

        return false;
    }
}
