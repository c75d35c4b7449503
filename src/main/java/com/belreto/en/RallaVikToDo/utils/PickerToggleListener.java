/*
 * Swaps a dialog between its date picker and its time picker on each click. The current mode is
 * kept in the static ChoiceDialogs.dateTimePickerShown flag, so it persists from one click to the
 * next.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.belreto.qbitsapp.todo.cams.R;

final class PickerToggleListener implements View.OnClickListener {

    final TimePicker timePicker;
    final DatePicker datePicker;
    final ImageView toggleIcon;
    final Context context;

    PickerToggleListener(TimePicker timePicker, DatePicker datePicker, ImageView toggleIcon, Context context) {
        this.timePicker = timePicker;
        this.datePicker = datePicker;
        this.toggleIcon = toggleIcon;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        // True means the date picker is showing. Each branch flips the flag, shows the other
        // picker, and sets the icon to the picker that a further click would bring back.
        if (ChoiceDialogs.dateTimePickerShown) {
            ChoiceDialogs.dateTimePickerShown = false;
            timePicker.setVisibility(View.VISIBLE);
            datePicker.setVisibility(View.GONE);
            toggleIcon.setBackground(context.getResources().getDrawable(R.drawable.calendar_range_darkblue));
        } else {
            ChoiceDialogs.dateTimePickerShown = true;
            timePicker.setVisibility(View.GONE);
            datePicker.setVisibility(View.VISIBLE);
            toggleIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_clock_green));
        }
    }
}
