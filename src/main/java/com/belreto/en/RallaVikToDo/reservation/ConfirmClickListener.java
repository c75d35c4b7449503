/*
 * Confirms the zone picked in the zone dialog. It reads the row index that ZoneItemClickListener
 * wrote into a shared one-element array. With no row chosen it reopens the dialog. Otherwise it
 * commits the choice to the fragment and starts loading that zone's schedules for today.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.Date;
import java.util.List;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * selectedIndexRef is the same array the list's item-click listener writes to, so this
     * listener sees the latest tap without querying the list.
     */
    ConfirmClickListener(ReservarFragment owner, int[] selectedIndexRef, List placeZones) {
        this.owner = owner;
        this.selectedIndexRef = selectedIndexRef;
        this.placeZones = placeZones;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int position) {
        // A value of -1 or lower means no row was tapped, so the dialog is shown again rather than
        // closing with nothing chosen.
        if (selectedIndexRef[0] <= -1) {
            Toast.makeText(owner.getContext(), R.string.select_zone, Toast.LENGTH_SHORT).show();
            owner.showZoneDialog(placeZones);
            return;
        }
        // Committed to the fragment because NextClickListener later reads owner.selectedIndex to
        // find this zone.
        owner.selectedIndex = selectedIndexRef[0];
        owner.setupPickers(placeZones);
        owner.messageLayout.setVisibility(View.VISIBLE);
        owner.reserveButton.setEnabled(true);
        owner.reserveButton.setBackgroundColor(owner.getResources().getColor(R.color.todo_blue_toolbar));
        final ReservationsZone selectedZone = (ReservationsZone) placeZones.get(selectedIndexRef[0]);
        owner.infoView.setText("Hoy, " + selectedZone.getDescription() + " a las ");
        // Schedules are requested for the current date, which matches the "Hoy" label set just
        // above.
        owner.requestSchedules(selectedZone.getPlaceId(), new Date(), selectedZone.getZoneId());
        dialogInterface.dismiss();
    }

    final ReservarFragment owner;
    final int[] selectedIndexRef;
    final List placeZones;
}
