/*
 * Hides the soft keyboard when Enter or the Done action fires in an incident text field and marks
 * the action handled; other actions are left to the text view.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class IncidentEditorActionListener implements TextView.OnEditorActionListener {
   /**
    * Initializes with activity.
    *
    * @param activity The activity.
    */
   IncidentEditorActionListener(final IncidentActivity activity) {
      this.activity = activity;
   }


   @Override
   public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent event) {
      // 66 is KeyEvent.KEYCODE_ENTER and 6 is EditorInfo.IME_ACTION_DONE. Because && binds tighter
      // than ||, Done matches even when event is null.
      if (event != null && event.getKeyCode() == 66 || actionId == 6) {
         final Context context = textView.getContext();
         activity.getApplicationContext();
         final InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
         if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
         }

         // Returning true consumes the action; false lets the text view apply its default
         // behavior.
         return true;
      } else {
         return false;
      }
   }

   final IncidentActivity activity;
}
