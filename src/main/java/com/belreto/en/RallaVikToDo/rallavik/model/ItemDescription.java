/*
 * Read-only Gson model carrying a single description string; Serializable so it can pass through
 * Java serialization.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemDescription implements Serializable {

@SerializedName("description")
@Expose
private String description;

public String getDescription() {
return description;
}

}
