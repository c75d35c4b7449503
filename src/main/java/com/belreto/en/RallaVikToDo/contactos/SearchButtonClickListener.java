/*
 * Runs a contact search when the search button is tapped. Names shorter than three characters put
 * an error on the field and give it focus, and a missing network shows a centred toast. Otherwise
 * the button is disabled and the name is sent to the cloud API's license-user search. The same
 * checks appear in the editor action listener for the keyboard search key.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

class SearchButtonClickListener implements View.OnClickListener {

    final SearchContactActivity searchContactActivity;

    SearchButtonClickListener(SearchContactActivity searchContactActivity) {
        this.searchContactActivity = searchContactActivity;
    }

    @Override
    public void onClick(View v) {
        String contact_name = searchContactActivity.contactName.getText().toString();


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
                // The button is disabled before the request so repeated taps cannot send another
                // search while this one runs.
                searchContactActivity.searchButton.setEnabled(false);
                CloudApi.getInstance().searchLicenseUsers(contact_name);
            }
        }
    }
}
