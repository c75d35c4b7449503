/*
 * Dialog button listener whose click only cancels the dialog that raised it; the groups list it
 * holds is not touched.
 */
package com.belreto.en.RallaVikToDo.groups;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final GroupsFragmentList list;

    CancelDialogListener(GroupsFragmentList list) {
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
