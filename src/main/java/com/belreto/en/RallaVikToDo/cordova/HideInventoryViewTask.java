/*
 * Runnable that stopInventoryMode posts to the UI thread; it takes focus away from the activity's
 * input view and then hides it.
 */
package com.belreto.en.RallaVikToDo.cordova;

import android.view.View;

import com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity;

class HideInventoryViewTask implements Runnable {

    final RallaVikUtilities owner;

    HideInventoryViewTask(RallaVikUtilities owner) {
        this.owner = owner;
    }

    public void run() {
        WebViewCordovaActivity.instance.input.clearFocus();
        WebViewCordovaActivity.instance.input.setVisibility(View.INVISIBLE);
    }

}
