package com.belreto.en.RallaVikToDo.location;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the typed text with the Places API after every edit, replacing the listed places.
 */
class SearchTextWatcher implements TextWatcher {
    final ShareLocationActivity activity;

    SearchTextWatcher(ShareLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearPlaces();
        activity.searchPlaces(s.toString());
    }
}
