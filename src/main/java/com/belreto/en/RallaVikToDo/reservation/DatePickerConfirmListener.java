/*
 * Confirms the date picked in a dialog: the chosen day is rebuilt as a yyyy-MM-dd date. If it is
 * today or later, the fragment's info text is updated, schedules for the selected zone are
 * requested and the dialog closes. An earlier date shows a Toast and leaves the dialog open.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DatePickerConfirmListener implements View.OnClickListener {
    final ReservarFragment fragment;
    final View view;
    final androidx.appcompat.app.AlertDialog dialog;

    DatePickerConfirmListener(ReservarFragment fragment, View view, androidx.appcompat.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        datePicker.setCalendarViewShown(true);
        datePicker.setSpinnersShown(false);
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String yearS = String.valueOf(datePicker.getYear());
        // DatePicker months start at 0, so one is added. Month and day are not zero-padded, which
        // SimpleDateFormat parsing accepts; March is written as "3".
        String monthS = String.valueOf(datePicker.getMonth() + 1);
        String dayS = String.valueOf(datePicker.getDayOfMonth());
        try {
            Date dt = sdf.parse(yearS + "-" + monthS + "-" + dayS);
            // The parsed date falls at local midnight, so for today after() against the current
            // time is false and only the todayDate() comparison can accept it.
            if (dt.equals(fragment.todayDate()) || dt.after(new Date())) {
                fragment.infoView.setText(DateHelper.formatDayMonth(dt) + ", " + fragment.placeZones.get(fragment.selectedIndex).getDescription() + " a las ");
                fragment.requestSchedules(fragment.placeId, dt, fragment.placeZones.get(fragment.selectedIndex).getZoneId());
                dialog.dismiss();
            } else
                Toast.makeText(fragment.getContext(), "La fecha es menor a la actual", Toast.LENGTH_SHORT).show();
        } catch (ParseException e) {
            // If parsing fails, nothing is shown and the dialog stays open.
            e.printStackTrace();
        }
    }
}
