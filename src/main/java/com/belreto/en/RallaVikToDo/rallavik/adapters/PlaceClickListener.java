/*
 * Routes a tap on a place row according to the adapter's screen type. Reservation-style types open
 * the reservation screen at once. The taxi type shows a blocking progress dialog and asks for one
 * location fix, handing off to TaxiLocationListener. The ordering and flower types either warn
 * that the place has no delivery system or ask the server for opening hours, which
 * DeliveryCheckCallback then checks. Any other type does nothing, and the helper listeners reach
 * the place and adapter through this object's fields.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;
import com.belreto.en.RallaVikToDo.rallavik.model.DeliveryWrapper;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

import io.nlopez.smartlocation.SmartLocation;

class PlaceClickListener implements View.OnClickListener {
    final PlacesAdapter adapter;
    final PlacesApiResponse response;

    PlaceClickListener(PlacesAdapter adapter, PlacesApiResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View v) {

        if (adapter.type.equals("RSVP") || adapter.type.equals("ENTR") || adapter.type.equals("COLO")) {
            Intent intent = new Intent(adapter.mContext, ReservationActivity.class);
            intent.putExtra("coordenadas", response.getGeolocation());
            intent.putExtra("placeId", response.getPlaceId());
            // The cast needs getServiceTypes to return an ArrayList at runtime; any other List
            // type throws ClassCastException.
            intent.putStringArrayListExtra("placetype", (ArrayList<String>) response.getServiceTypes());
            intent.putExtra("origenAcces", 0);
            intent.putExtra("type", adapter.type);
            intent.putExtra("zona", "0");
            adapter.mContext.startActivity(intent);

        } else if (adapter.type.equals("TAXI")) {
            ProgressDialog progress = new ProgressDialog(adapter.mContext);
            progress.setMessage(adapter.mContext.getResources().getString(R.string.getubicacion));
            // Neither the back key nor an outside touch can close the dialog, so it stays up until
            // the location listener dismisses it.
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();

            SmartLocation.LocationControl syncRequest = SmartLocation.with(adapter.mContext).location();
            // oneFix asks for a single location update rather than a stream of them.
            syncRequest.oneFix();
            syncRequest.start(new TaxiLocationListener(this, progress));
        } else if (adapter.type.equals("ORDN") || adapter.type.equals("FLWR")) {
            List<DeliveryWrapper> deliveriesList = response.getDeliveries();
            // With an empty list no hours request is made, and the dialog lets the user either go
            // on to the reservation screen anyway or cancel.
            if (deliveriesList.size() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.mContext);
                builder.setTitle(adapter.mContext.getString(R.string.atention))
                        .setMessage("No podra hacer pedidos \nEl establecimiento no cuenta con ningun sistema de entrega")
                        .setPositiveButton("Continuar", new ContinueDialogListener(this))
                        .setNegativeButton("Cancelar", new DialogCancelListener(this))
                        .setIcon(R.drawable.ic_alert).show();
            } else
                CloudApi.getInstance().getPlaceDeliveries(response.getPlaceId(),
                        new DeliveryCheckCallback(this));
        }
    }
}
