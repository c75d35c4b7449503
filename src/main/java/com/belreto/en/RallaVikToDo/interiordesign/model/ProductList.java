/*
 * Gson wrapper whose products key is read into a list of IDProducts and exposed by a getter.
 */
package com.belreto.en.RallaVikToDo.interiordesign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductList {

    @Expose
    @SerializedName("products")
    private List<IDProducts> products;

    public List<IDProducts> getProducts() {
        return products;
    }

}
