/*
 * Runnable that clears the activity's scanning flag in every case. Only when pendingValue still
 * equals the value it was built with does it update the text, call udpdateComplet on the row at
 * selectedPosition with the "Activity_ID_ORIGEN" extra, and show the saved message.
 */
package com.belreto.en.RallaVikToDo.lists;

/**
 * Applies the scanned value when it matches the pending one.
 */
class ItemListUpdateTask implements Runnable {

    final ItemListActivity activity;
    final String expected;

    ItemListUpdateTask(ItemListActivity activity, String expected) {
        this.activity = activity;
        this.expected = expected;
    }

    @Override
    public void run() {
        activity.scanning = false;
        if (activity.pendingValue.equals(expected)) {
            activity.updateActivityText(expected);
            activity.adapter.udpdateComplet(activity.selectedPosition,0,activity.getIntent().getExtras().getString("Activity_ID_ORIGEN"));
            activity.showSavedMessage();
        }
    }

}
