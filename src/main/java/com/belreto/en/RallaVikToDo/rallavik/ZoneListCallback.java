/*
 * On success, stores the returned products in the activity, then chains a getPositionDesign
 * request for the first place stored in LicenseDatabase, which DesignPositionCallback handles;
 * failures are ignored.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import app.activity.model.Task;

import com.belreto.en.RallaVikToDo.interiordesign.model.ProductList;
import com.belreto.en.RallaVikToDo.license.data.LicenseDatabase;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;
import java.util.List;

class ZoneListCallback implements CloudApi.ResultCallback {

    final DecorationCardActivity activity;
    final String query;

    ZoneListCallback(DecorationCardActivity _a, String _q) {
        activity = _a;
        query = _q;
    }

    @Override
    public void onFinished(Object object) {
        ProductList productList = (ProductList) object;
        activity.products = (ArrayList) productList.getProducts();

        // The local place table needs at least one row, because an empty table makes get(0) throw
        // IndexOutOfBoundsException.
        List<Task> placeList = LicenseDatabase.getPlaceTable().getAll();
        CloudApi.getInstance().getPositionDesign(String.valueOf(placeList.get(0).getServerId()), new DesignPositionCallback(this));
    }

    @Override
    public void onFailed(String error) {

    }

}
