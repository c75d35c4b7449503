/*
 * Confirms the values chosen in the bottom sheet's three pickers. It copies them into the
 * fragment, asks for schedules for that place, date and zone, then collapses the sheet, writes a
 * summary into infoView and enables the reserve button. placeZones and availableDates must have
 * entries at the picked indices, or get throws.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Date;

class ConfirmTimeClickListener implements View.OnClickListener {

    final ReservarFragment fragment;

    ConfirmTimeClickListener(ReservarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dayOfMonth = fragment.datePicker.getValue();
        // selectedZone takes the peoplePicker value and selectedIndex takes the zonePicker value.
        // ReservationRequestThread later sends selectedZone + 1, so that call depends on this
        // mapping.
        fragment.selectedZone = fragment.peoplePicker.getValue();
        fragment.selectedIndex = fragment.zonePicker.getValue();
        fragment.zoneId = fragment.placeZones.get(fragment.selectedIndex).getZoneId();
        fragment.requestSchedules(fragment.placeId,
                                  fragment.availableDates.get(fragment.dayOfMonth),
                                  fragment.placeZones.get(fragment.selectedIndex).getZoneId());
        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        StringBuilder builder = new StringBuilder();
        // dayOfMonth is an index into availableDates, not a calendar day. Index 0 shows "Hoy",
        // index 1 shows "Mañana", and index 3 shows the fourth date formatted as day and month.
        if (fragment.dayOfMonth == 0) {
            builder.append("Hoy");
        }
        else if (fragment.dayOfMonth == 1) {
            builder.append("Mañana");
        }
        else {
            builder.append(DateHelper.formatDayMonth(fragment.availableDates.get(fragment.dayOfMonth)));
        }
        builder.append(", ");
        builder.append(fragment.placeZones.get(fragment.selectedIndex).getDescription());
        builder.append(" a las ");
        fragment.infoView.setText(builder.toString());
        // The button is enabled and recolored together, only once a choice has been confirmed.
        fragment.reserveButton.setEnabled(true);
        fragment.reserveButton
            .setBackgroundColor(
                fragment.getResources()
                        .getColor(R.color.todo_blue_toolbar));
    }
}
