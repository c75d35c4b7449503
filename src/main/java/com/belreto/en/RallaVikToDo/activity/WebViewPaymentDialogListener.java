/*
 * Payment dialog callback for the Cordova screen: confirmed text goes to the web side through
 * RallaVikUtilities.sendValue, and a cancel sends nothing.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.cordova.RallaVikUtilities;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class WebViewPaymentDialogListener implements AppUtils2.ResultCallback{
    final WebViewCordovaActivity activity;
    @Override
    public void resultDialog(boolean confirmed, String text) {
        if(confirmed){
            RallaVikUtilities.getInstance().sendValue(text);
        }
    }

    WebViewPaymentDialogListener(WebViewCordovaActivity activity) { this.activity = activity; }
}
