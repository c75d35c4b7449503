/*
 * Highlights a tapped map marker and scrolls the places list to the matching place. The previous
 * selection goes back to hue 120 (green) and is lowered, and the tapped marker becomes hue 0 (red)
 * and is raised.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    final UbicacionesMap map;

    MarkerClickListener(UbicacionesMap map) {
        this.map = map;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // newIndex is the position of the first place whose display name equals the marker title.
        // If no name matches, it ends equal to the number of places.
        int newIndex = 0;
        for (PlacesApiResponse resp : map.places) {
            if (resp.getPlaceDisplayName().equals(marker.getTitle())) {
                break;
            } else {
                newIndex++;
            }
        }

        if (map.selectedIndex != -1) {
            Marker oldMarker = map.markers.get(map.selectedIndex);
            oldMarker.setIcon(BitmapDescriptorFactory.defaultMarker(120.0F));
            oldMarker.setZIndex(-1.0F);
        }
        marker.setZIndex(1.0F);
        marker.setIcon(BitmapDescriptorFactory.defaultMarker(0.0F));
        map.selectedIndex = map.markers.indexOf(marker);
        map.recyclerView.scrollToPosition(newIndex);
        // Returning false lets the map run its default click handling, such as showing the info
        // window.
        return false;
    }
}
