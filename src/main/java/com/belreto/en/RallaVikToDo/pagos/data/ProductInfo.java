/*
 * Holds a product's description and image URL as Gson reads them from JSON; with getters only, no
 * shown code sets them directly.
 */
package com.belreto.en.RallaVikToDo.pagos.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductInfo {

@SerializedName("description")
@Expose
private String description;
@SerializedName("imageUrl")
@Expose
private String imageUrl;

public String getImageUrl() {
return imageUrl;
}

public String getDescription() {
return description;
}

}
