/*
 * List-dialog handler that stores the tapped choice as the host's roleName, which
 * DialogActionListener later compares against "Revisor".
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.DialogInterface;

class DialogChoiceListener implements DialogInterface.OnClickListener {
    final HomeTabActivity hostActivity;
    final String[] choices;

    DialogChoiceListener(HomeTabActivity hostActivity, String[] choices) {
        this.hostActivity = hostActivity;
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface argDialog, int argUid) {
        // argUid is the tapped row index, so it must lie within the choices array.
        hostActivity.roleName = choices[argUid];
    }
}
