/*
 * Handles the reserve button. It looks up the zone confirmed earlier through owner.selectedIndex,
 * then checks that the user has an affiliation and has picked a time. It then either asks for zone
 * actions through the contact dialog or reserves directly with a default action id.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone;
import com.belreto.en.RallaVikToDo.rallavik.model.ZoneAction;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

class NextClickListener implements View.OnClickListener {
    NextClickListener(ReservarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.reserveButton.startAnimation(owner.fadeInAnimation);
        // selectedIndex must be a valid index into placeZones; ConfirmClickListener sets it when
        // the zone dialog is confirmed.
        final ReservationsZone selectedZone = owner.placeZones.get(owner.selectedIndex);
        owner.zoneId = selectedZone.getZoneId();
        // With no affiliations, the payment-information dialog is shown instead of any reservation
        // step.
        if (owner.affiliations.size() > 0) {
            // An empty selectedDate means no hour has been chosen yet, so only the toast is shown.
            if (owner.selectedDate.equals("")) {
                Toast.makeText(owner.getActivity(), "Seleccione una hora", Toast.LENGTH_SHORT).show();
            } else {
                final List<ZoneAction> actions = selectedZone.getActions();
                if (actions.size() > 0) {
                    owner.showContactDialog(actions);
                } else {
                    // Zones without actions reserve with a single action id of 0; the list is
                    // replaced rather than appended to, so ids from an earlier attempt are
                    // dropped.
                    owner.actionZoneIds = new ArrayList<>();
                    owner.actionZoneIds.add(0);
                    owner.onReserveClick();
                }
            }
        } else {
            UtilActivity.INSTANCE.showDialog(owner.getActivity(), owner.getString(R.string.payment_information), 1);
        }
    }

    final ReservarFragment owner;
}
