/*
 * Handles the email input dialog. When the dialog is accepted, it checks connectivity and then
 * validates the address. A valid address makes the activity send the code by email; a cancelled
 * dialog does nothing.
 */
package com.belreto.en.RallaVikToDo.scanner;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class EmailResultListener implements AppUtils.ResultDialogListener {
    @Override
    public void resultDialog(final boolean accepted, final String email) {
        if (accepted) {
            // The network check comes first, so an offline user sees no_internet even after typing
            // a valid address.
            if (!AppUtils2.isMobileDataConnected(this.owner.activity.getApplicationContext()) && !AppUtils2.isWifiConnected(this.owner.activity.getApplicationContext())) {
                Toast.makeText(this.owner.activity.getApplicationContext(), this.owner.activity.getApplicationContext().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            } else if (email.length() > 0 && AppUtils2.isValidEmail(email)) {
                // Passing false as convert selects the email path of generateCode.
                this.owner.activity.generateCode(email, false);
            } else {
                Toast.makeText(this.owner.activity.getApplicationContext(), this.owner.activity.getApplicationContext().getResources().getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
            }
        }
    }

    EmailResultListener(ShareEmailClickListener owner) {
        this.owner = owner;
    }

    final ShareEmailClickListener owner;
}
