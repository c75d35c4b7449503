/*
 * Starts cancelling items of the fragment's group order when clicked. With print permission on,
 * the cancel-group dialog opens at once. Otherwise a PIN dialog comes first, and the PIN callbacks
 * open the same dialog after the server accepts the PIN.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

class GroupCancelClickListener implements View.OnClickListener {
    final PagoGrupalFragment fragment;

    GroupCancelClickListener(PagoGrupalFragment pagoFragment) {
        this.fragment = pagoFragment;
    }

    @Override
    public void onClick(View view) {
        // With no items in itemsResult there is nothing to cancel, so no dialog opens.
        if (fragment.itemsResult.size() > 0) {
            if (AppPreferences.isPermisoPrintEnabled()) {
                UtilActivity.INSTANCE.dialogCancelGroup(fragment.getContext(),
                        fragment.placeId, fragment.orderGroupId,
                        fragment.itemsResult, fragment.listResult,
                        new DialogCancelGroupPinCallback(this));
            } else {
                UtilActivity.INSTANCE.dialogPIN(fragment.getContext(), new PinEntryCallback(this));
            }
        }
    }
}
