/*
 * Handles the confirm button of a dialog that collects an email and a choice from a list, then
 * requests a yearly license through the home activity's presenter.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import app.resources.StringIds;
import com.rallavik.license.utils.ValidationUtils;

final class YearlyLicenseEmailListener implements DialogInterface.OnClickListener {
    final LicHomeActivity activity;
    final EditText emailField;
    final ListView listView;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An invalid email does not call dismiss and sets an error on the field so it can be
        // corrected. Only a valid email reaches onAddYearlyLicense, together with the list's
        // checked position, which is -1 when no row is checked.
        if (ValidationUtils.isValidEmail(this.emailField.getText().toString())) {
            this.activity.getMPresenter().onAddYearlyLicense(this.emailField.getText().toString(), this.listView.getCheckedItemPosition());
            dialog.dismiss();
        } else {
            this.emailField.setError(this.activity.getString(StringIds.ErrorInvalidEmail));
        }
    }

    YearlyLicenseEmailListener(LicHomeActivity activity, EditText editText, ListView listView) {
        this.activity = activity;
        this.emailField = editText;
        this.listView = listView;
    }
}
