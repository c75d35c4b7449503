/*
 * Handles the keyboard Go action on the group title field of AddGroupActivity. The field's text is
 * copied into the activity's title. An empty title shows the hint string as an error on the field;
 * otherwise the keyboard is hidden and focus is cleared.
 */
package com.belreto.en.RallaVikToDo.groups;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

class GroupNameEditorListener implements TextView.OnEditorActionListener {

    final AddGroupActivity activity;

    GroupNameEditorListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView groupTitle, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.title = activity.titleInput.getText().toString();
            if (activity.title.isEmpty()) {
                activity.titleInput.setError(activity.getResources().getString(R.string.hint_title));
            }
            else {
                AppUtils.hideKeyboard(activity, activity.titleInput);
                activity.titleInput.clearFocus();
            }
            // Go is consumed whether or not the title was accepted; any other action returns false
            // so default handling applies.
            return true;
        }
        return false;
    }
}
