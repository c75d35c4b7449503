/*
 * Result handler for a product request. It casts the result to ProductList, stores the products on
 * the activity, and then redraws through displayProducts using the activity's activityId.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.interiordesign.model.ProductList;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;

class DecorationCardCallback implements CloudApi.ResultCallback {
    final DecorationCardActivity activity;

    DecorationCardCallback(DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(Object result) {
        ProductList productList = (ProductList) result;
        // The raw cast needs the returned product list to be an ArrayList, or a ClassCastException
        // is thrown.
        this.activity.products = (ArrayList) productList.getProducts();
        this.activity.loadDesign(this.activity.activityId);
    }

    @Override
    public void onFailed(String error) {
    }
}
