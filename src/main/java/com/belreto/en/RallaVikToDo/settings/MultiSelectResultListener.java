/*
 * Joins the labels picked in a multi-select dialog into one comma-separated string and stores it
 * as the pay mode. Cancelling the dialog leaves the stored value as it was.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.multiselectedialog.MultiSelectDialog;

import java.util.ArrayList;

import common.internal.logging.Logger2;

class MultiSelectResultListener implements MultiSelectDialog.MultiSelectListener {
    final SettingsActivity activity;

    MultiSelectResultListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedStrings, String tag) {
        StringBuilder categorybuilder3 = new StringBuilder();
        // The loop is bounded by selectedIds, so selectedStrings must hold at least as many items.
        // For "A" and "B" the result is "A,B", and an empty selection stores an empty string.
        for (int i = 0; i < selectedIds.size(); i++) {
            Logger2.debug("SELECTED: " + selectedStrings.get(i));

            if (i == 0) {
                categorybuilder3.append(selectedStrings.get(i));

            } else {
                categorybuilder3.append(",").append(selectedStrings.get(i));

            }
        }

        AppPreferences.setPayMode(categorybuilder3.toString());

    }

    @Override
    public void onCancel() {

    }
}
