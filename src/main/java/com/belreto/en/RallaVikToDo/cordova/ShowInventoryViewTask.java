/*
 * Runnable that startInventoryMode posts to the UI thread; it makes the activity's input view
 * visible and then gives it focus.
 */
package com.belreto.en.RallaVikToDo.cordova;

import android.view.View;

import com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity;

class ShowInventoryViewTask implements Runnable {

    final RallaVikUtilities owner;

    ShowInventoryViewTask(RallaVikUtilities owner) {
        this.owner = owner;
    }

    public void run() {
        WebViewCordovaActivity.instance.input.setVisibility(View.VISIBLE);
        WebViewCordovaActivity.instance.input.requestFocus();
    }

}
