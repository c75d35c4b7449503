/*
 * Closes the text dialog without passing anything to its listener, so the typed text is dropped.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

class TextDialogCancelListener implements View.OnClickListener {
    final AdapterDialogFragmentText dialog;

    TextDialogCancelListener(AdapterDialogFragmentText param) {
        this.dialog = param;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
