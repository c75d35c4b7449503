/*
 * Hides the soft keyboard when the location search field loses focus. Gaining focus, or a focus
 * change on any other view, does nothing.
 */
package com.belreto.en.RallaVikToDo.location;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belreto.qbitsapp.todo.cams.R;

class SearchFocusListener implements View.OnFocusChangeListener {

    final ShareLocationActivity activity;

  SearchFocusListener(ShareLocationActivity onwner) {
    this.activity = onwner;
  }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the search field's id is acted on; the default case ignores every other view this
        // listener might be attached to.
        switch (v.getId()) {
            case R.id.txtSearchLocation:
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The window token of the field that just lost focus tells the input manager
                    // which window's keyboard to close; flag 0 requests no special hide behaviour.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                break;
            default:
                break;
        }
    }
}
