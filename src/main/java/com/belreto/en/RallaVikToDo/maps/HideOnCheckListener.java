/*
 * Hides the activity's overlay view (GONE) when the overlay checkbox is checked at click time. An
 * unchecked box leaves the overlay as it is.
 */
package com.belreto.en.RallaVikToDo.maps;

import android.view.View;

class HideOnCheckListener implements View.OnClickListener {
    final PasajeroActivity APA;

    HideOnCheckListener(PasajeroActivity activity) {
            this.APA=activity;
    }

    @Override
    public void onClick(View view) {
        if (APA.overlayCheckBox.isChecked()) {
            APA.overlayView.setVisibility(View.GONE);
        }
    }
}
