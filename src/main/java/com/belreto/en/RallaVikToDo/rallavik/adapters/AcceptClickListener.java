package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;

/**
 * Opens the reservation screen of the tapped place (the item view's tag).
 */
class AcceptClickListener implements View.OnClickListener {
    final AdapterUbicaciones.PlaceViewHolder holder;

    AcceptClickListener(AdapterUbicaciones.PlaceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PlacesApiResponse place = (PlacesApiResponse) holder.itemView.getTag();
        Intent intent = new Intent(v.getContext(), ReservationActivity.class);
        intent.putExtra("coordenadas", place.getGeolocation());
        intent.putExtra("placeId", place.getPlaceId());
        intent.putExtra("origenAcces", 0);
        intent.putExtra("type", "RSVP");
        v.getContext().startActivity(intent);
    }
}
