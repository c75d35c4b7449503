package com.belreto.en.RallaVikToDo.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped repetition row to AlertFrecuency.selectFrequency.
 */
class AlertFrecuencyItemClickListener implements AdapterView.OnItemClickListener {
    final AlertFrecuency activity;

    AlertFrecuencyItemClickListener(AlertFrecuency activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectFrequency(position);
    }
}
