/*
 * Gson TypeToken subclass that captures the type ArrayList<PlaceAffiliation>, so a JSON array can
 * be read into that list type.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PlaceCallbackAffiliationListType extends TypeToken<ArrayList<PlaceAffiliation>> {
    final NoOpPlaceCallback callback;

    PlaceCallbackAffiliationListType(final NoOpPlaceCallback callback) {
        super();
        this.callback = callback;
    }
}
