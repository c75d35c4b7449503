package com.belreto.en.RallaVikToDo.rallavik.adapters;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Runs the favorite-save call off the calling thread; the adapter reference is held but never
 * used in run().
 */
class PlacesFetchThread extends Thread {
    final PlacesAdapter adapter;
    final boolean enabled;
    final String text;

    PlacesFetchThread(PlacesAdapter param, boolean z, String str) {
        this.adapter = param;
        this.enabled = z;
        this.text = str;
    }

    /**
     * Fire-and-forget: any result or failure of saveFavorite is not reported back to the caller.
     */
    public void run() {
        CloudApi.getInstance().saveFavorite(this.enabled, this.text);
    }
}
