/*
 * Callback for a utility result dialog on SelectContactActivity that performs back navigation only
 * when the dialog reports a true result; the message text is ignored.
 */
package com.belreto.en.RallaVikToDo.contactos;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class SelectContactDialogListener implements AppUtils2.ResultCallback {

    final SelectContactActivity selectContactActivity;

    SelectContactDialogListener(SelectContactActivity selectContactActivity) {
        this.selectContactActivity = selectContactActivity;
    }

    @Override
    public final void resultDialog(boolean result, String message) {
        if (result) {
            selectContactActivity.onBackPressed();
        }
    }
}
