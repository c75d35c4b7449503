package com.belreto.en.RallaVikToDo.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Dismisses the fragment's dialog and the fragment itself when a message arrives.
 */
class DismissHandler extends Handler {
   final BottomsheetdialogFragment fragment;

   DismissHandler(BottomsheetdialogFragment f) {
      fragment = f;
   }

   /**
    * progressDialog must be set before a message arrives, or this throws.
    */
   @Override public void handleMessage(Message inputMessage) {
      super.handleMessage(inputMessage);
      fragment.progressDialog.dismiss();
      fragment.dismiss();
   }
}
