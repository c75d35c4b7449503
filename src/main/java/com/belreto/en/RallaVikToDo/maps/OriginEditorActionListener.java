/*
 * Starts an origin search when the keyboard's search action fires on the start field. If the
 * trimmed text is longer than three characters, it clears the activity's searching flag and runs
 * DoInBack with the text and "true". Otherwise the field shows an error and takes focus. Any other
 * action returns false, so the event is not consumed here.
 */
package com.belreto.en.RallaVikToDo.maps;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

class OriginEditorActionListener implements TextView.OnEditorActionListener {
    final TravelPasajeroActivity TPA;

    OriginEditorActionListener(TravelPasajeroActivity activity) {
            this.TPA=activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String from = TPA.startEditText.getText().toString();
            if (from.trim().length() > 3) {
                TPA.searching = false;
                TPA.new DoInBack(TPA.instance).execute(from, String.valueOf(true));

            } else {
                TPA.startEditText.setError(TPA.instance.getResources().getString(R.string.ingrese));
                TPA.startEditText.requestFocus();
            }
            handled = true;
        }
        return handled;
    }
}
