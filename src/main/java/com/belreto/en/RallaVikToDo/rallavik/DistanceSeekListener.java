/*
 * Keeps the distance slider's value and, when the user lets go, writes it to the activity's
 * distanceFilter as a string and updates the label.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.widget.SeekBar;
import android.widget.TextView;

class DistanceSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PlacesActivity activity;
    final TextView label;
    int progress = 0;

    DistanceSeekListener(PlacesActivity _a, TextView lbl) {
        activity = _a;
        label = lbl;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // The value is only cached here and is committed in onStopTrackingTouch, so dragging
        // without releasing changes no filter.
        progress = progressValue;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.distanceFilter = "" + progress;
        // Zero means no distance limit: 0 shows "Distancia: Todas", while 12 shows "Distancia: 12
        // km".
        if (progress == 0) {
            label.setText("Distancia: Todas");
        } else {
            label.setText("Distancia: " + activity.distanceFilter + " km");
        }
    }
}
