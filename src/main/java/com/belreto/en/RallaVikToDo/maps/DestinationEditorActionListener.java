/*
 * Starts a destination search when the keyboard's search action fires on the end field. If the
 * trimmed text is longer than three characters, it clears the activity's searching flag and runs
 * DoInBack with the text and "false"; e.g. "Lima" searches, while " Av " shows the error. Shorter
 * text instead puts an error on the field and refocuses it. Only the search action is reported as
 * handled.
 */
package com.belreto.en.RallaVikToDo.maps;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

class DestinationEditorActionListener implements TextView.OnEditorActionListener {
    final TravelPasajeroActivity TPA;

    DestinationEditorActionListener(TravelPasajeroActivity activity) {
        this.TPA = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String to = TPA.endEditText.getText().toString();
            if (to.trim().length() > 3) {
                TPA.searching = false;
                TPA.new DoInBack(TPA.instance).execute(to, String.valueOf(false));

            } else {
                TPA.endEditText.setError(TPA.instance.getResources().getString(R.string.ingrese));
                TPA.endEditText.requestFocus();
            }
            handled = true;
        }
        return handled;
    }
}
