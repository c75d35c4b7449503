package com.belreto.en.RallaVikToDo.lists;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Accepts the typed text for the selected item only when it matches the expected pattern as a whole; anything else is ignored.
 */
class RegexMatchResultListener implements AppUtils2.ResultCallback {
    final ItemListActivity activity;
    final String expected;

    RegexMatchResultListener(ItemListActivity activity, String expected) {
        this.activity = activity;
        this.expected = expected;
    }

    @Override
    public void resultDialog(boolean ok, String value) {
        if (ok && value.matches(expected)) {
            activity.updateActivityText(value);
            activity.adapter.udpdateComplet(activity.selectedPosition, 0, activity.getIntent().getExtras().getString("Activity_ID_ORIGEN"));
            activity.showSavedMessage();
        }
    }
}
