/*
 * Centres the map once a Places details fetch succeeds. A place saved locally under the id passed
 * at construction wins over the fetched one. Otherwise the fetched coordinates are used, but only
 * when the fetched place has a name. Both paths go through the activity's moveCamera, which also
 * re-installs its camera listener.
 */
package com.belreto.en.RallaVikToDo.location;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import java.util.Objects;

class FetchPlaceCameraListener implements OnSuccessListener<FetchPlaceResponse> {

    final ShareLocationActivity activity;
    final String localPlaceId;

  FetchPlaceCameraListener(ShareLocationActivity activity, String placeId) {
    this.activity = activity;
    this.localPlaceId = placeId;
  }

    @Override
    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
        try {
            // The lookup uses the id given at construction, not the id inside the response, so the
            // response is consulted only when nothing local matches.
            Place place = DatabaseHelper.getPlaceTable().get(this.localPlaceId);
            if (place != null) {
                activity.moveCamera(new LatLng(place.getLatitude(), place.getLongitude()));
            } else {
                if (fetchPlaceResponse.getPlace().getName() != null) {
                    // requireNonNull throws when the fetch carried no coordinates; the catch below
                    // prints the stack trace and the camera stays where it was.
                    double latitude = Objects.requireNonNull(fetchPlaceResponse.getPlace().getLatLng()).latitude;
                    double longitude = fetchPlaceResponse.getPlace().getLatLng().longitude;
                    activity.moveCamera(new LatLng(latitude, longitude));
                }
            }
            // Runs after either branch; names the local record when present, else the fetched place.
            com.orhanobut.logger.Logger.i("Place found: " + (place != null ? place.getName() : fetchPlaceResponse.getPlace().getName()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
