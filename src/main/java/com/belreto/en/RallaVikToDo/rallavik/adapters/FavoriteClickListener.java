/*
 * Toggles a place's favorite status when its heart icon is tapped. Each tap flips the in-memory
 * flag on the place, swaps the heart drawable and inserts or deletes the place id in the local
 * restaurants table. It then passes the new state to the adapter's saveFavaritos, which starts a
 * background save thread.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.StringHolder;
import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;
import com.belreto.qbitsapp.todo.cams.R;

class FavoriteClickListener implements View.OnClickListener {
    final PlacesAdapter adapter;
    final PlacesApiResponse response;
    final PlacesAdapter.PlaceViewHolder holder;

    FavoriteClickListener(PlacesAdapter adapter, PlacesApiResponse response, PlacesAdapter.PlaceViewHolder holder) {
        this.adapter = adapter;
        this.response = response;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The branch follows the flag before it is flipped. Binding reloads that flag from the
        // local table, so the insert or delete below is what keeps the change after the row is
        // redrawn.
        if (!response.isFavorito()) {
            holder.favoriteIcon.setImageResource(R.drawable.heart);
            response.setFavorito(true);
            StringHolder stringTable = new StringHolder(response.getPlaceId());
            DatabaseHelper.getRestaurantesTable().insert(stringTable);
            adapter.saveFavaritos(true, response.getPlaceId());
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.heart_outline);
            response.setFavorito(false);
            StringHolder stringTable = new StringHolder(response.getPlaceId());
            DatabaseHelper.getRestaurantesTable().delete(stringTable);
            adapter.saveFavaritos(false, response.getPlaceId());
        }
    }
}
