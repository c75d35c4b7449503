/*
 * Looks up a street address for a latitude/longitude pair on a background thread through the
 * Google geocoding JSON service, then reports the outcome on the UI thread through an
 * AddressCallback. execute is called with the latitude and longitude as two strings.
 * doInBackground returns the first result's formatted address or null, and onPostExecute turns
 * null into processError and anything else into processFinish.
 */
package com.belreto.en.RallaVikToDo.location;

import android.os.AsyncTask;

import androidx.annotation.Keep;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import common.internal.logging.Logger2;

@Keep
public class AddressLocationsTask extends AsyncTask<String, Void, String> {
    String TAG= "AddressLocationsTask";
    public static String restAddressLocations= "https://maps.googleapis.com/maps/api/geocode/json?";
    /**
     * Shared across the call; on an exception it is set to null so the failure is reported.
     */
    String result= "";
    public AddressCallback delegate= null;

    public AddressLocationsTask(AddressCallback delegateAddress){
        delegate= delegateAddress;
    }

    @Override
    protected String doInBackground(String... location) { //returns String
        try {
            // Needs at least two arguments: execute("40.4", "-3.7") produces latlng=40.4,-3.7
            // after the query marker.
            String url= restAddressLocations + "latlng=" + location[0] + "," + location[1] + "&key=YOUR_API_KEY";

            RestTemplate restTemplate = new RestTemplate();
            MappingJackson2HttpMessageConverter converter = new MappingJackson2HttpMessageConverter();
            // Unknown JSON fields are ignored, so only the fields declared in AddressResult are
            // read from the response.
            converter.getObjectMapper()
                    .configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
            converter.getObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            restTemplate.getMessageConverters().add(converter);

            AddressResult addresses= restTemplate.getForObject(url, AddressResult.class);
            if(addresses != null) {
                // An empty results array throws here, and the catch below turns that into a null
                // result.
                result= addresses.results[0].formatted_address;
            }
            else{
                result= null;
            }
        }catch(Exception e){
            result= null;
            Logger2.error("Map: "+e.getMessage().toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(String addresses) {
        try {
            if (addresses != null) {
                delegate.processFinish(addresses);
            } else {
                delegate.processError();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public interface AddressCallback {
        void processFinish(String addresses);
        void processError();
    }
}
