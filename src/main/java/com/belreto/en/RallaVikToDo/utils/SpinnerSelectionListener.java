/*
 * Records the spinner's selection in AppUtils2 state, which ConfirmSelectionClickListener and
 * NegativeChoiceClickListener read later.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both branches store the item at the selected position.
        AppUtils2.counter = position;
        if(AppUtils2.counter == 0){
            AppUtils2.defaultText = AppUtils2.spinnerItems[AppUtils2.counter];
        }else{
            AppUtils2.defaultText = AppUtils2.spinnerItems[position];
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection the text falls back to index 1, so spinnerItems needs at least two
        // entries.
        AppUtils2.defaultText = AppUtils2.spinnerItems[1];
    }
}
