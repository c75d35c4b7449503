/*
 * Switches the event between all-day and timed: unchecking shows the end-date row and sets a
 * one-hour range starting now, while checking hides that row and leaves the range to
 * setAllDayRange.
 */
package com.belreto.en.RallaVikToDo.school;

import android.view.View;
import android.widget.CompoundButton;

import com.belreto.en.RallaVikToDo.utils.DateHelper;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

class DateCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AsignarStudent activity;

    DateCheckedChangeListener(AsignarStudent activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            activity.allDay = false;
            activity.endDateLayout.setVisibility(View.VISIBLE);
            activity.startDate = new Date();
            // For example a start at 10:15 gives a stored end at 11:15.
            activity.endDate = DateUtils.addHours(activity.startDate, 1);
            activity.startDateView.setText(DateHelper.currentDisplayDateTime());
            Date pickedDate = DateUtils.addHours(new Date(), 1);
            String endDateText = activity.dateFormat.format(pickedDate);
            // capitalize upper-cases the first letter of each word, so lower-case weekday and
            // month names from the locale are shown capitalised.
            activity.endDateView.setText(org.apache.commons.lang3.text.WordUtils.capitalize(endDateText));
        } else {
            activity.endDateLayout.setVisibility(View.GONE);
            activity.allDay = true;
            activity.setAllDayRange();
        }
    }
}
