/*
 * Dialog callback for the Cordova screen that sends the entered text to the web side through
 * RallaVikUtilities.sendValue when confirmed; a cancel sends nothing.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.cordova.RallaVikUtilities;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class WebViewLocationDialogListener implements AppUtils2.ResultCallback{
    final WebViewCordovaActivity activity;
    @Override
    public void resultDialog(boolean confirmed, String text) {
        if(confirmed){
            RallaVikUtilities.getInstance().sendValue(text);
        }
    }

    WebViewLocationDialogListener(WebViewCordovaActivity activity) { this.activity = activity; }
}
