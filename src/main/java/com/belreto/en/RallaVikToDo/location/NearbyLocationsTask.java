/*
 * Searches for places within 500 metres of a latitude/longitude pair through the Google nearby
 * search JSON service on a background thread, converts each result into a Place, and reports on
 * the UI thread through a PlacesCallback. A null list means an exception occurred during the
 * request or the conversion, and it leads to processError. Any list, even an empty one, goes to
 * onPlacesFound.
 */
package com.belreto.en.RallaVikToDo.location;

import android.os.AsyncTask;

import com.belreto.en.RallaVikToDo.model.Place;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import common.internal.logging.Logger2;

public class NearbyLocationsTask extends AsyncTask<String, Void, List<Place>> {
    String TAG= "NearbyLocationsTask";
    public static String restNearbyLocations= "https://maps.googleapis.com/maps/api/place/nearbysearch/json?";
    public NearbyLocationsTask.PlacesCallback delegate= null;

    public NearbyLocationsTask(NearbyLocationsTask.PlacesCallback delegateAddress){
        delegate= delegateAddress;
    }


    @Override
    protected List<Place> doInBackground(String... location) { //returns List<Place>
        try{

            // location[0] and location[1] are the latitude and longitude strings; the radius is in
            // metres, as the nearby search service defines it.
            String url= restNearbyLocations
                    + "location="+location[0]+","+location[1]+"&radius=500"+
                    "&key=YOUR_API_KEY";
            // the API key is left out of the log
            Logger2.info("RestResponse: url="+url.substring(0, url.indexOf("&key=")));
            RestTemplate restTemplate= new RestTemplate();

            MappingJackson2HttpMessageConverter converter = new MappingJackson2HttpMessageConverter();
            converter.getObjectMapper().configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
            converter.getObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            restTemplate.getMessageConverters().add(converter);
            // A null response body makes the loop below throw, which ends in the catch and a null
            // return.
            NearbyResults nearbyResults= restTemplate.getForObject(url, NearbyResults.class);
            List<Place> places= new ArrayList<>();

            for(NearbyResults.Result result : nearbyResults.results){
                Place place= new Place();
                place.setName(result.name);
                place.setFormattedAddress(result.name);
                place.setPlaceID(result.place_id);
                // Coordinates come from the nested geometry.location object of each result.
                place.setLatitude(result.geometry.location.lat);
                place.setLongitude(result.geometry.location.lng);
                places.add(place);
            }
            return places;
        } catch (Exception e){
            Logger2.info(e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Place> addresses) {
        // An empty list still counts as success here, so onPlacesFound must handle zero places.
        if(addresses != null){
            Logger2.info("RestResponse: Succesfull");
            delegate.onPlacesFound(addresses);
        }
        else{
            delegate.processError();
        }
    }

    public interface PlacesCallback {
        void onPlacesFound(List<Place> places);
        void processError();
    }
}
