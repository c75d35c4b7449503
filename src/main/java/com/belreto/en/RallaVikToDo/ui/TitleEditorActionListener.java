/*
 * Handles the keyboard Go action in the alarm title field. It copies the text into titleText, then
 * either flags an empty title with an error or hides the keyboard and drops focus.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

class TitleEditorActionListener implements TextView.OnEditorActionListener {
    final AlarmActivity activity;

    TitleEditorActionListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_GO){
            // Unlike the text watcher, this stores the title even when it is empty.
            activity.titleText = activity.titleInput.getText().toString();
            if(activity.titleText.isEmpty()){
                activity.titleInput.setError(activity.resources.getString(R.string.hint_title));
            } else {
                AppUtils.hideKeyboard(activity.activityContext, activity.titleInput);
                activity.titleInput.clearFocus();
            }
            return true;
        }
        // Other actions return false, so the field's default handling still runs.
        return false;
    }
}
