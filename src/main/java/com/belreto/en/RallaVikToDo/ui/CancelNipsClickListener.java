/*
 * Click handler that closes a dialog and then cancels the owner activity's nips, asking first
 * through a confirm dialog when the nips collection is not empty.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class CancelNipsClickListener implements View.OnClickListener {
    final Dialog dialog;
    final PermisosNetworkCallback owner;

    CancelNipsClickListener(PermisosNetworkCallback owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // With an empty collection the cancel runs at once; otherwise ResultDialogHandler calls
        // cancelNips only if the confirm dialog reports success.
        if (this.owner.activity.nips.size() > 0) {
            AppUtils2.showConfirmDialog(this.owner.activity, this.owner.activity.getResources().getString(R.string.cancelnips), new ResultDialogHandler(this), true);
        } else {
            this.owner.activity.cancelNips();
        }
    }
}
