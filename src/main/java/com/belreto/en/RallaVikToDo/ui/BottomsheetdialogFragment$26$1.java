/*
 * Gson TypeToken subclass that captures the type ArrayList<PlaceAffiliation>, so a JSON array can
 * be read into that list type.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BottomsheetdialogFragment$26$1 extends TypeToken<ArrayList<PlaceAffiliation>> {
    final NoOpPlaceCallback this$1;

    BottomsheetdialogFragment$26$1(final NoOpPlaceCallback this$1) {
        super();
        this.this$1 = this$1;
    }
}
