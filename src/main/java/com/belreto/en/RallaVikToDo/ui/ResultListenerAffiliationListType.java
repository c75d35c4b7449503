/*
 * Gson TypeToken subclass capturing ArrayList<PlaceAffiliation> for list deserialization; the
 * constructor just stores the given NoOpResultListener.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ResultListenerAffiliationListType extends TypeToken<ArrayList<PlaceAffiliation>> {
    final NoOpResultListener listener;

    ResultListenerAffiliationListType(final NoOpResultListener listener) {
        super();
        this.listener = listener;
    }
}
