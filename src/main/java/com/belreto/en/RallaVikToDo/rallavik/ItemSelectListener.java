/*
 * Dialog choice handler that applies a font to the text decoration currently selected. The chosen
 * index is read from options, whose entries must be Strings, and set as the layer's font name; the
 * entity is refreshed and redrawn, and with no selected text entity the choice is ignored.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationItem;

import java.util.List;

class ItemSelectListener implements DialogInterface.OnClickListener {
    final DecorationCardActivity activity;
    final List options;

    ItemSelectListener(DecorationCardActivity activity, List options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int sel) {
        DecorationItem entity = activity.getSelectedTextEntity();
        if (entity != null) {
            String selectedFont = (String) (options.get(sel));
            entity.getLayer().getAppearance().setFontName(selectedFont);
            entity.refresh();
            activity.motionView.bringToFront();
            activity.motionView.invalidate();
        }
    }
}
