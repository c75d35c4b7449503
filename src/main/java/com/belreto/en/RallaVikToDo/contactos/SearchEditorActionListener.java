/*
 * Runs the same contact search as the search button when the keyboard's search action fires. It
 * checks for a minimum length of three and for a network connection, then disables the button and
 * calls the cloud API's license-user search.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchContactActivity searchContactActivity;

    SearchEditorActionListener(SearchContactActivity searchContactActivity) {
        this.searchContactActivity = searchContactActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Returning true consumes it even when validation
        // fails, while any other action returns false so the default editor handling still
        // applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String contact_name = searchContactActivity.contactName.getText().toString();

            // Example: "ab" has length 2, so the field gets the length error and focus and no
            // request is sent; "abc" passes.
            if (contact_name == null || contact_name.length() < 3) {
                searchContactActivity.contactName.requestFocus();
                searchContactActivity.contactName.setError(searchContactActivity.getResources().getString(R.string.input_lengt));
            } else {
                searchContactActivity.contactName.setError(null);
                if (!AppUtils.isNetworkConnected(searchContactActivity)) {

                    Toast toast1 = Toast.makeText(searchContactActivity, searchContactActivity.getString(R.string.checkconection), Toast.LENGTH_SHORT);
                    toast1.setGravity(Gravity.CENTER, 0, 0);
                    toast1.show();
                } else {
                    searchContactActivity.searchButton.setEnabled(false);
                    CloudApi.getInstance().searchLicenseUsers(contact_name);
                }
            }
            return true;
        }
        return false;
    }
}
