package com.belreto.en.RallaVikToDo.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped alert row to AlertOptions.selectOption.
 */
class AlertOptionsItemClickListener implements AdapterView.OnItemClickListener {
    final AlertOptions activity;

    AlertOptionsItemClickListener(AlertOptions activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectOption(position);
    }
}
