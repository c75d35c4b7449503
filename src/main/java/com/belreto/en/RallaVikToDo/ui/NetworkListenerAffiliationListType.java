/*
 * Gson TypeToken subclass capturing ArrayList<PlaceAffiliation> for list deserialization; the
 * constructor just stores the given NoOpNetworkListener.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class NetworkListenerAffiliationListType extends TypeToken<ArrayList<PlaceAffiliation>> {
    final NoOpNetworkListener listener;

    NetworkListenerAffiliationListType(final NoOpNetworkListener listener) {
        super();
        this.listener = listener;
    }
}
