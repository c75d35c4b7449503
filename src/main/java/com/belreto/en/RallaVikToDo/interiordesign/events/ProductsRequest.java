/*
 * Event object carrying a list of IDProducts, holding the same list reference it was given.
 */
package com.belreto.en.RallaVikToDo.interiordesign.events;

import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts;

import java.util.List;

public class ProductsRequest {

    public List<IDProducts> products;

    public ProductsRequest(List<IDProducts> products) {
        this.products = products;
    }

}
