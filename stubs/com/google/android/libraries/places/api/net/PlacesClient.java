// Stand-in for the Places SDK (com.google.android.libraries.places.api.net.PlacesClient). Every request needs
// Google's Places web service, which is not reachable here, so each task fails with the network error status
// (CommonStatusCodes.NETWORK_ERROR = 7), as the real client does offline.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlacesClient {
    public static final int NETWORK_ERROR = 7;

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.forException(new ApiException(NETWORK_ERROR, "Places service not reachable"));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.forException(new ApiException(NETWORK_ERROR, "Places service not reachable"));
    }
}
