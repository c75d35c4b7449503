package com.belreto.en.RallaVikToDo.lists;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Accepts the typed value for the selected item only when it equals the expected one; anything else is ignored, as a non-matching scan is.
 */
class ExactMatchResultListener implements AppUtils2.ResultCallback {
    final ItemListActivity activity;
    final String expected;

    ExactMatchResultListener(ItemListActivity activity, String expected) {
        this.activity = activity;
        this.expected = expected;
    }

    @Override
    public void resultDialog(boolean ok, String value) {
        if (ok && expected.equals(value)) {
            activity.updateActivityText(value);
            activity.adapter.udpdateComplet(activity.selectedPosition, 0, activity.getIntent().getExtras().getString("Activity_ID_ORIGEN"));
            activity.showSavedMessage();
        }
    }
}
