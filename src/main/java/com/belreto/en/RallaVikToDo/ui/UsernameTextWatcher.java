package com.belreto.en.RallaVikToDo.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps NewCategory.nameText in step with the name field, and the accept item (disabled when the
 * menu is prepared) enabled while a name is typed.
 */
class UsernameTextWatcher implements TextWatcher {
    final NewCategory activity;

    UsernameTextWatcher(NewCategory activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.nameText = s.toString();
        if (activity.acceptItem != null) activity.acceptItem.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
