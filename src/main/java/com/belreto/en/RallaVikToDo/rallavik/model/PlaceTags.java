/*
 * Read-only Gson model holding two lists, tags and places, the latter typed as PlacesApiResponse;
 * either list is null if its key is missing.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceTags {

@Expose
@SerializedName("tags")
private List<Tag> tags;

@Expose
@SerializedName("places")
private List<PlacesApiResponse> places;

public List<Tag> getTags() {
return tags;
}

public List<PlacesApiResponse> getPlaces() {
return places;
}

}
