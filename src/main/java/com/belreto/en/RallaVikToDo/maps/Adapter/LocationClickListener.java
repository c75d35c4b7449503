/*
 * Handles a tap on one row of the location search list. It marks the row's card as selected, then
 * takes the Place at the row's bound position: from filterLocations when the adapter's filter is
 * non-empty, or from listLocations otherwise. It passes that place's ID and the adapter's start
 * flag to TravelPasajeroActivity's background search.
 */
package com.belreto.en.RallaVikToDo.maps.Adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.maps.TravelPasajeroActivity;
import com.belreto.en.RallaVikToDo.model.Place;

class LocationClickListener implements View.OnClickListener {
    final LocationSearchAdapter LSA;
    final LocationSearchAdapter.LocationViewHolder VH;
    /**
     * Row position fixed when the row was bound. It indexes whichever list is active at tap time,
     * so that list must still hold this position.
     */
    final int I;

    LocationClickListener(LocationSearchAdapter adapter, LocationSearchAdapter.LocationViewHolder vh,int i){
        this.LSA =adapter;
        this.VH=vh;
        this.I=i;
    }

    @Override
    public void onClick(View view) {

        VH.cardView.setSelected(true);
        // With an active filter, the tapped place is taken from the filtered list.
        if(LSA.textFilter != null && LSA.textFilter.length()>0){
            Place place = LSA.filterLocations.get(I);
            if(place != null){
                TravelPasajeroActivity.instance.runBackgroundSearch(place.getPlaceID(), LSA.start);
            }
        }else{
            Place place = LSA.listLocations.get(I);
            if(place != null){
                TravelPasajeroActivity.instance.runBackgroundSearch(place.getPlaceID(), LSA.start);
            }else{
                String address = ""+ LSA.listLocations.get(I).getFormattedAddress();
                if(address == null || address.equals("") || address.isEmpty())
                    address = ""+ LSA.listLocations.get(I).getName();

                TravelPasajeroActivity.instance.runBackgroundSearch(place.getPlaceID(), LSA.start);
            }


        }

    }
}
