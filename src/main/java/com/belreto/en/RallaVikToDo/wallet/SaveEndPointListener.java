/*
 * Positive-button handler for the end-point dialog: it hides the keyboard and stores the trimmed
 * input text under the "end_point" preference, leaving the dialog open.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

class SaveEndPointListener implements View.OnClickListener {

    final EndPointDialogListener listener;

    SaveEndPointListener(EndPointDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        UiHelper.hideKeyboard(view, this.listener.activity);

        String input = this.listener.input.getText().toString().trim();
        UiHelper.savePreference(this.listener.activity, "end_point", input);
    }
}
