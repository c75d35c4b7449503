/*
 * Receives the location fix requested by PlacesClickListener, closes its progress dialog and opens
 * PlacesActivity for the chosen category at that spot. Every other value comes from the
 * PlacesClickListener that created it.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;

import com.belreto.en.RallaVikToDo.rallavik.PlacesActivity;

class LocationReadyListener implements io.nlopez.smartlocation.OnLocationUpdatedListener {
    final PlacesClickListener parent;
    final ProgressDialog progressDialog;

    LocationReadyListener(PlacesClickListener placesClickListener, ProgressDialog progressDialog) {
        this.parent = placesClickListener;
        this.progressDialog = progressDialog;
    }

    public void onLocationUpdated(Location location) {
        // The dialog may already be gone, so it is dismissed only while it is still showing.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        // For example, latitude 19.5 and longitude -99.25 give "19.5,-99.25", with no space after
        // the comma.
        String latLng = latitude + "," + longitude;
        Intent intent = new Intent(this.parent.context, PlacesActivity.class);
        intent.putExtra("categoryId", this.parent.holder.reservationId);
        intent.putExtra("location", latLng);
        intent.putExtra("name", this.parent.name);
        intent.putExtra("type", this.parent.type);
        intent.putExtra("banner", this.parent.item.getBanner());
        // This path always passes false for both favourites flags.
        intent.putExtra("favoritos", false);
        intent.putExtra("showFav", false);
        // Runs on a new SmartLocation instance before startActivity, after the fix has arrived.
        io.nlopez.smartlocation.SmartLocation.with(this.parent.context).location().stop();
        this.parent.context.startActivity(intent);
    }
}
