package com.belreto.en.RallaVikToDo.lists;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Accepts the typed number for the selected item only when it lies within the expected "min,max" range, both ends included; anything else is ignored.
 */
class RangeResultListener implements AppUtils2.ResultCallback {
    final ItemListActivity activity;
    final String expected;

    RangeResultListener(ItemListActivity activity, String expected) {
        this.activity = activity;
        this.expected = expected;
    }

    @Override
    public void resultDialog(boolean ok, String value) {
        if (ok && inRange(value)) {
            activity.updateActivityText(value);
            activity.adapter.udpdateComplet(activity.selectedPosition, 0, activity.getIntent().getExtras().getString("Activity_ID_ORIGEN"));
            activity.showSavedMessage();
        }
    }

    private boolean inRange(String value) {
        String[] bounds = expected.split(",");
        try {
            double number = Double.parseDouble(value);
            return number >= Double.parseDouble(bounds[0].trim()) && number <= Double.parseDouble(bounds[1].trim());
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }
}
