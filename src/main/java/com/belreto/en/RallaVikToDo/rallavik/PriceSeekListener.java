/*
 * Records the price slider's value and, when it is released, stores it in the activity's
 * priceFilter and shows it as dollar signs in the label.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.widget.SeekBar;
import android.widget.TextView;

class PriceSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PlacesActivity activity;
    final TextView label;
    int progress = 0;

    PriceSeekListener(PlacesActivity _a, TextView lbl) {
        activity = _a;
        label = lbl;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // The value is only cached here; priceFilter changes when the touch ends.
        progress = progressValue;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.priceFilter = "" + progress;
        String priceSigns = "";
        if (progress == 0) {
            priceSigns = "Todos";
        } else if (progress == 1) {
            priceSigns = "$";
        } else if (progress == 2) {
            priceSigns = "$$";
        } else if (progress == 3) {
            priceSigns = "$$$";
        } else if (progress == 4) {
            priceSigns = "$$$$";
        } else if (progress == 5) {
            priceSigns = "$$$$$";
        }
        label.setText("Precio: " + priceSigns);
    }
}
