package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class PlaceSelectClickListener implements View.OnClickListener {
    final PickUpActivity pickUpActivity;
    final Dialog dialog;

    PlaceSelectClickListener(PickUpActivity pickUpActivity, Dialog dialog) {
        this.pickUpActivity = pickUpActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first; the selection is still read from the activity afterwards.
        this.dialog.dismiss();
        for (int i = 0; i < this.pickUpActivity.places.size(); i++) {
            // Appends to selectedPlaces without clearing it, so repeated clicks add duplicates.
            if (this.pickUpActivity.selection.isSelected(i, 0L)) {
                this.pickUpActivity.selectedPlaces.add(this.pickUpActivity.places.get(i));
            }
        }
        // Only the first selected place is passed on; nothing starts when none is selected.
        if (this.pickUpActivity.selectedPlaces.size() > 0) {
            Intent intent = new Intent(this.pickUpActivity, PermisosActivity.class);
            intent.putExtra("anchorID", this.pickUpActivity.selectedPlaces.get(0).getAnchorPointID());
            intent.putExtra("placeID", this.pickUpActivity.selectedPlaces.get(0).getPlaceID());
            intent.putExtra("devices", this.pickUpActivity.devices);
            this.pickUpActivity.startActivity(intent);
        }
    }
}
