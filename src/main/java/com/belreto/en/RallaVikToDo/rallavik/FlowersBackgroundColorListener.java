/*
 * Applies a color chosen in the color picker dialog to the backgrounds of both the card layout and
 * the preview layout, and records it in the activity's backgroundColor field. The array of all
 * colors is not read.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

class FlowersBackgroundColorListener implements ColorPickerClickListener {
    final FlowersCardActivity activity;

     FlowersBackgroundColorListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        this.activity.cardLayout.setBackgroundColor(selectedColor);
        this.activity.previewLayout.setBackgroundColor(selectedColor);
        this.activity.backgroundColor = selectedColor;
    }
}
