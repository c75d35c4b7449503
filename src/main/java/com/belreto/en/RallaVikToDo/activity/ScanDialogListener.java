/*
 * First step of a two-dialog flow for the Cordova screen: when the user confirms, it opens a text
 * prompt titled with the scan_code string, whose answer QrScanDialogResultListener forwards as a
 * barcode.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class ScanDialogListener implements AppUtils2.ResultCallback {
    final WebViewCordovaActivity activity;

    ///////////////////////////////////
    //Listener interface for Cordova//
    @Override
    public void resultDialog(boolean confirmed, String text) {
        if(confirmed){
            AppUtils2.showTextPromptDialog(WebViewCordovaActivity.instance, activity.getResources().getString(R.string.scan_code),new QrScanDialogResultListener(this));
        }
    }

    ScanDialogListener(WebViewCordovaActivity activity){
        this.activity = activity;
    }
}
