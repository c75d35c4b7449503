/*
 * On click, passes this row's colorIndex and the colour now chosen in the dialog's colorPicker to
 * the dialog's listener, when one is set, then closes the dialog either way.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

class ColorPickerClickListener implements View.OnClickListener {
    final AdaptedDialogFragmentColor dialog;
    final int colorIndex;

    ColorPickerClickListener(AdaptedDialogFragmentColor dialog, int colorIndex) {
        this.dialog = dialog;
        this.colorIndex = colorIndex;
    }

    public void onClick(View view) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onColorSelected(this.colorIndex, this.dialog.colorPicker.getSelectedColor());
        }
        this.dialog.dismiss();
    }
}
