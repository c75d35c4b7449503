package com.belreto.en.RallaVikToDo.lists;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Barcode source choice for the selected item: the device button starts the reader scan, whose
 * result is checked against the pending value.
 */
class ScanDeleteDialogListener implements AppUtils2.ResultCallback {
    final ItemListActivity activity;
    final String expected;

    ScanDeleteDialogListener(ItemListActivity activity, String expected) {
        this.activity = activity;
        this.expected = expected;
    }

    @Override
    public void resultDialog(boolean ok, String value) {
        if (ok) {
            activity.beginScan();
        }
    }
}
