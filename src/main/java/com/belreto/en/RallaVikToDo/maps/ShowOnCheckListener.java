/*
 * Makes the activity's overlay view visible on click when the show checkbox is checked. When it is
 * unchecked, the click changes nothing.
 */
package com.belreto.en.RallaVikToDo.maps;

import android.view.View;

class ShowOnCheckListener implements View.OnClickListener {
    final PasajeroActivity APA;

    ShowOnCheckListener(PasajeroActivity activity) {
        this.APA=activity;
    }

    @Override
    public void onClick(View view) {
        if (APA.showCheckBox.isChecked()) {
            APA.overlayView.setVisibility(View.VISIBLE);
        }
    }
}
