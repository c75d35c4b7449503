/*
 * Gson TypeToken subclass capturing ArrayList<PlaceAffiliation> for list deserialization; the
 * constructor just stores the given NoOpResultListener.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BottomsheetdialogFragment$27$1$1$4$1 extends TypeToken<ArrayList<PlaceAffiliation>> {
    final NoOpResultListener this$4;

    BottomsheetdialogFragment$27$1$1$4$1(final NoOpResultListener this$4) {
        super();
        this.this$4 = this$4;
    }
}
