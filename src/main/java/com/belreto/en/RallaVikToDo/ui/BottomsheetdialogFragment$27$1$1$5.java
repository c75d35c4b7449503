/*
 * Gson TypeToken subclass capturing ArrayList<PlaceAffiliation> for list deserialization; the
 * constructor just stores the given NoOpNetworkListener.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BottomsheetdialogFragment$27$1$1$5 extends TypeToken<ArrayList<PlaceAffiliation>> {
    final NoOpNetworkListener this$3;

    BottomsheetdialogFragment$27$1$1$5(final NoOpNetworkListener this$3) {
        super();
        this.this$3 = this$3;
    }
}
