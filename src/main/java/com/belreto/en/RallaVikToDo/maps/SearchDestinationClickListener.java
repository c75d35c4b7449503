/*
 * Button counterpart of the keyboard search on the end field. Trimmed text longer than three
 * characters clears the searching flag and runs DoInBack with "false". Shorter text shows an error
 * on the field and refocuses it.
 */
package com.belreto.en.RallaVikToDo.maps;

import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

class SearchDestinationClickListener implements View.OnClickListener {
    final TravelPasajeroActivity TPA;

    SearchDestinationClickListener(TravelPasajeroActivity activity) {
        this.TPA = activity;
    }

    @Override
    public void onClick(View v) {
        String to = TPA.endEditText.getText().toString();
        if (to.trim().length() > 3) {
            TPA.searching = false;
            TPA.new DoInBack(TPA.instance).execute(to, String.valueOf(false));
        } else {
            TPA.endEditText.setError(TPA.instance.getResources().getString(R.string.ingrese));
            TPA.endEditText.requestFocus();
        }
    }
}
