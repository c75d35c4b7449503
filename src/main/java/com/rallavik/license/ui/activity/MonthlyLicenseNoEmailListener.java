/*
 * Requests a monthly license without an email: it passes an empty string and the list's checked
 * position to onAddMonthlyLicense, then dismisses the dialog, with no validation.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;
import android.widget.ListView;

final class MonthlyLicenseNoEmailListener implements DialogInterface.OnClickListener {
    final LicHomeActivity activity;
    final ListView listView;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // getCheckedItemPosition gives -1 when no row is checked, and that value is passed on
        // unchanged.
        this.activity.getMPresenter().onAddMonthlyLicense("", this.listView.getCheckedItemPosition());
        dialog.dismiss();
    }

    MonthlyLicenseNoEmailListener(LicHomeActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }
}
