/*
 * Button counterpart of the keyboard search on the start field, reaching resources and the task's
 * context through the activity's static instance. Trimmed text longer than three characters clears
 * searching and runs DoInBack with "true". Otherwise the field gets an error and focus.
 */
package com.belreto.en.RallaVikToDo.maps;

import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

class SearchOriginClickListener implements View.OnClickListener {
    final TravelPasajeroActivity TPA;

    SearchOriginClickListener(TravelPasajeroActivity activity) {
        this.TPA = activity;
    }

    @Override
    public void onClick(View v) {
        String from = TPA.startEditText.getText().toString();
        if (from.trim().length() > 3) {
            TPA.searching = false;
            TPA.new DoInBack(TravelPasajeroActivity.instance).execute(from, String.valueOf(true));
        } else {
            TPA.startEditText.setError(TravelPasajeroActivity.instance.getResources().getString(R.string.ingrese));
            TPA.startEditText.requestFocus();
        }
    }
}
