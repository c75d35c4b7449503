/*
 * OK handler for a single-choice dialog. The choice is held in selection[0], an array cell shared
 * with SpinnerItemClickListener. When an item is chosen, it replaces the fragment's actionZoneIds
 * with a one-entry list and then either opens the contact dialog or goes straight to
 * onReserveClick. The dialog is dismissed in every case.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.rallavik.adapters.TagAdapter;
import com.belreto.en.RallaVikToDo.rallavik.model.ZoneAction;

import java.util.ArrayList;

class SelectionDialogOkListener implements DialogInterface.OnClickListener {

    final ReservarFragment fragment;
    final int[] selection;
    final TagAdapter adapter;

    SelectionDialogOkListener(ReservarFragment fragment,
                              int[] selection,
                              TagAdapter adapter) {
        this.fragment = fragment;
        this.selection = selection;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // selection[0] is below 0 when nothing was tapped. In that case OK only closes the dialog
        // and leaves actionZoneIds untouched.
        if (selection[0] > -1) {
            ZoneAction action = adapter.getItem(selection[0]);
            fragment.actionZoneIds = new ArrayList<>();
            if (action != null) {
                fragment.actionZoneIds.add(action.getZoneActionId());
            }
            else {
                // A null item still yields one entry, 0, so LocationReadyListener's get(0) finds
                // an id.
                fragment.actionZoneIds.add(0);
            }
            // Actions with zone options open a second dialog of those options; otherwise the reservation proceeds
            // at once.
            if (action != null && action.getZoneOption().size() > 0) {
                fragment.showContactDialog(action.getZoneOption());
            }
            else {
                fragment.onReserveClick();
            }
        }
        dialogInterface.dismiss();
    }
}
