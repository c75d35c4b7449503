/*
 * Handles the cloud reply to the wine item QR lookup started by case 83 of ScanResultHandler: an
 * error is shown as a toast on the home tab, and a result opens WineCellarPlaceActivity for that
 * item and place.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.businessplaces.WineCellarPlaceActivity;
import com.belreto.en.RallaVikToDo.businessplaces.model.ItemQrEntity;
import com.belreto.en.RallaVikToDo.network.CloudApi;

class WineCellarPlaceCallback implements CloudApi.ResultCallback{
    final ScanResultHandler handler;
    WineCellarPlaceCallback(ScanResultHandler handler) {
        this.handler = handler;
    }
    @Override
    public void onFailed(String error) {
        Toast.makeText(handler.activity, error, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onFinished(Object result) {
        // The result must be an ItemQrEntity; its ids travel as the itemId_Wine and placeID_Wine
        // extras.
        final ItemQrEntity itemQr = (ItemQrEntity) result;
        final Intent intent = new Intent(handler.activity, WineCellarPlaceActivity.class);
        intent.putExtra("itemId_Wine", itemQr.getItemId());
        intent.putExtra("placeID_Wine", itemQr.getPlaceId());
        handler.activity.startActivity(intent);
    }
}
