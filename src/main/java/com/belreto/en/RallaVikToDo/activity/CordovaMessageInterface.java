/*
 * Cordova interface that passes every plugin message to the owning CordovaActivity's onMessage and
 * returns its reply. The activity handed to the constructor must be an AppCompatActivity, or the
 * cast fails.
 */
package com.belreto.en.RallaVikToDo.activity;

import org.apache.cordova.CordovaActivity;
import android.app.Activity;

import org.apache.cordova.CordovaInterfaceImpl;

class CordovaMessageInterface extends CordovaInterfaceImpl {
    final CordovaActivity cordovaActivity;

    CordovaMessageInterface(CordovaActivity cordovaActivity, Activity activity) {
        super((androidx.appcompat.app.AppCompatActivity) activity);
        this.cordovaActivity = cordovaActivity;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return cordovaActivity.onMessage(id, data);
    }
}
