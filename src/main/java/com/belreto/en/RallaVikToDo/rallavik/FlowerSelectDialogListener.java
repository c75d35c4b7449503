/*
 * Applies a font picked from a dialog list to the selected decoration item. options holds the font
 * names, and the clicked index picks one of them.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationItem;

import java.util.List;

class FlowerSelectDialogListener implements DialogInterface.OnClickListener {
    final List options;
    final FlowersCardActivity activity;

    FlowerSelectDialogListener(FlowersCardActivity activity, List options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no item selected, the choice is dropped. Otherwise the font goes on the item's
        // layer, the item refreshes, and the motion view is raised and redrawn.
        DecorationItem decorationItem = activity.getSelectedItem();
        if (decorationItem != null) {
            decorationItem.getLayer().getAppearance().setFontName((String)options.get(which));
            decorationItem.refresh();
            activity.motionView.bringToFront();
            activity.motionView.invalidate();
        }
    }
}
