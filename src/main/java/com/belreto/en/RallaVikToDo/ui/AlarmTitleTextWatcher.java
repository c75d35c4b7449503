/*
 * Keeps the alarm title and the save menu item in step with the title field on each keystroke.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.text.Editable;
import android.text.TextWatcher;

class AlarmTitleTextWatcher implements TextWatcher {
    final AlarmActivity activity;

    AlarmTitleTextWatcher(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the text disables saving but leaves the last non-empty title in activity.titleText.
        if(s.toString().isEmpty()){
            activity.acceptMenuItem.setEnabled(false);
        }else {
            // Only non-empty text is stored.
            activity.titleText = s.toString();
            // While activity.locked is set, typing never enables the item.
            if(!activity.locked)
                activity.acceptMenuItem.setEnabled(true);
        }

    }

    /**
     * Only onTextChanged reacts; the other two callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
