package com.belreto.en.RallaVikToDo.location;

import androidx.annotation.Keep;

/**
 * Reverse-geocoding answer read by AddressLocationsTask: only each result's formatted address.
 */
@Keep
public class AddressResult {
    public Result[] results;

    @Keep
    public static class Result {
        public String formatted_address;
    }
}
