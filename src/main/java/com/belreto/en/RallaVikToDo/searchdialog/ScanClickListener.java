/*
 * Badge button handler. It sets scanning before starting the connect chain, so a back press during
 * the scan stops it instead of leaving the screen.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.view.View;

class ScanClickListener implements View.OnClickListener {

    final ResultSearchActivity activity;

    ScanClickListener(ResultSearchActivity activity){this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.scanning = true;
                activity.startScan();
    }
}
