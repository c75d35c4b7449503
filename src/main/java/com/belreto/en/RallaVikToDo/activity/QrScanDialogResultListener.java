/*
 * Handles the text prompt opened by ScanDialogListener and sends the typed code to the Cordova
 * side as a barcode.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.cordova.RallaVikUtilities;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class QrScanDialogResultListener implements AppUtils2.ResultCallback{
    final ScanDialogListener handler;

      @Override
      public void resultDialog(boolean confirmed, String text) {
              if(confirmed){
                  RallaVikUtilities.getInstance().sendBarcode(text);
          }else{
                  // Cancelling sends an empty string as the barcode, so the web side still
                  // receives a reply.
                  RallaVikUtilities.getInstance().sendBarcode("");
              }
      }

      QrScanDialogResultListener(final ScanDialogListener handler){
              this.handler=handler;
          }
}
