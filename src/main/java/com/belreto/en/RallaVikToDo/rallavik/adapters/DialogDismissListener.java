/*
 * Only dismisses the colour dialog, without calling its listener the way ColorPickerClickListener
 * does.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final AdaptedDialogFragmentColor dialog;

    DialogDismissListener(AdaptedDialogFragmentColor param) {
        this.dialog = param;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
