package com.belreto.en.RallaVikToDo.lists;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Accepts the option picked in the combo dialog for the selected item.
 */
class ItemListResultListener implements AppUtils2.ResultCallback {
    final ItemListActivity activity;

    ItemListResultListener(ItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resultDialog(boolean ok, String value) {
        if (ok) {
            activity.updateActivityText(value);
            activity.adapter.udpdateComplet(activity.selectedPosition, 0, activity.getIntent().getExtras().getString("Activity_ID_ORIGEN"));
            activity.showSavedMessage();
        }
    }
}
