/*
 * Applies the distance or price filter chosen in the dialog to the activity's full place list and
 * shows the matches in the adapter, then resets the filter fields and closes the dialog.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;

import java.util.ArrayList;
import java.util.List;

class PlacesFilterApplyListener implements View.OnClickListener {

    final PlacesActivity activity;
    final Dialog dialog;

    PlacesFilterApplyListener(PlacesActivity _a, Dialog d) {
        activity = _a;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // Empty strings become "0" so that Integer.parseInt does not throw; "0" means that filter
        // is not set.
        if (activity.distanceFilter.equals("")) {
            activity.distanceFilter = "0";
        }
        if (activity.priceFilter.equals("")) {
            activity.priceFilter = "0";
        }
        int distanceInt = Integer.parseInt(activity.distanceFilter);
        int priceInt = Integer.parseInt(activity.priceFilter);
        List<PlacesApiResponse> list = new ArrayList();
        System.out.println("tipo: " + activity.categoryIndex);
        for (PlacesApiResponse placesApiResponse : activity.allPlaces) {
            // Distance filtering applies only when price is unset: with a 5 km limit, a place 4200
            // m away gives 4200 / 1000, which is below 5, so it is kept.
            if (distanceInt > 0 && priceInt == 0) {
                System.out.println("distancia: ");
                if (placesApiResponse.getDistance() / 1000 < distanceInt) {
                    list.add(placesApiResponse);
                }
            }
            // Price filtering applies only when distance is unset; getCostIcon must hold a number,
            // so for example "2" passes a limit of 3.
            if (priceInt > 0 && distanceInt == 0) {
                System.out.println("rate: ");
                if (Integer.parseInt(placesApiResponse.getCostIcon()) <= priceInt) {
                    list.add(placesApiResponse);
                }
            }
        }
        // When nothing matches, the user is told and the unfiltered list is restored instead of
        // showing an empty list.
        if (list.size() > 0) {
            activity.adapter.setFilter(list);
        } else {
            activity.showMessage("No hay coincidencias para su busqueda.");
            activity.adapter.setFilter(activity.allPlaces);
        }
        // The fields are reset so that the next dialog starts with no filter set.
        activity.priceFilter = "0";
        activity.categoryIndex = 0;
        activity.distanceFilter = "0";
        dialog.cancel();
    }
}
