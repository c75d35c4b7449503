/*
 * Recolors the currently selected decoration item with the color picked in the dialog.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationItem;
import com.flask.colorpicker.builder.ColorPickerClickListener;

class FlowersColorPickerListener implements ColorPickerClickListener {
    final FlowersCardActivity activity;

     FlowersColorPickerListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        DecorationItem decorItem = this.activity.getSelectedItem();
        // With nothing selected the pick is ignored; otherwise the layer's color changes, refresh
        // redraws the item, and the motion view is brought to front and invalidated so the new
        // color is drawn.
        if (decorItem != null) {
            decorItem.getLayer().getAppearance().setColor(selectedColor);
            decorItem.refresh();
            this.activity.motionView.bringToFront();
            this.activity.motionView.invalidate();
        }
    }
}
