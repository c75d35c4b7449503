package com.belreto.en.RallaVikToDo.rallavik.adapters;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Runs the favorite-save call off the calling thread; the adapter reference is held but never
 * used in run().
 */
class SaveFavoriteThread extends Thread {
    final PlacesAdapter adapter;
    final boolean isFavorite;
    final String placeId;

    SaveFavoriteThread(PlacesAdapter adapter, boolean isFavorite, String placeId) {
        this.adapter = adapter;
        this.isFavorite = isFavorite;
        this.placeId = placeId;
    }

    /**
     * Fire-and-forget: any result or failure of saveFavorite is not reported back to the caller.
     */
    public void run() {
        CloudApi.getInstance().saveFavorite(this.isFavorite, this.placeId);
    }
}
