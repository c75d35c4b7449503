/*
 * Handles a date picked for a trip's start (type 0) or end (any other type). A start in the past
 * is replaced with the current time and a message is shown. A valid start fills both labels and
 * resets the end. An end is accepted only if it is not before the start: on the same day their
 * times are compared, otherwise the instants. A rejected end resets the end date and shows an
 * error.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;

class TravelDateCallback implements AppUtils2.DateCallback {

   final TravelActivity activity;
   final int dateType;

   TravelDateCallback(TravelActivity a, int type) {
      activity = a;
      dateType = type;
   }
   @Override public void onDateSelected(Date date) {
      // The format is rebuilt on every pick in the default locale: weekday, month, day and year,
      // then two spaces and a 12-hour time with AM/PM.
      activity.dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
      if (dateType == 0) {
         activity.startDate = date;
         activity.pendingDate = activity.dateFormat.format(activity.startDate);
         // capitalize upper-cases the first letter of each word in the formatted text.
         activity.startDisplay = WordUtils.capitalize(activity.pendingDate);

         if (activity.startDate.before(new Date())) {
            // The start becomes now, but neither label is changed, and startDisplay and
            // pendingDate still hold the rejected date.
            activity.startDate = new Date();

            activity.showSnackbar(activity.resources.getString(R.string.fechanovalida));
         } else {
            activity.startText.setText(activity.startDisplay);
            activity.endText.setText(activity.startDisplay);
            activity.resetEndDate();
         }
      } else {
         // With no start date yet, it is parsed from the label; on failure the picked end date is
         // ignored.
         if (activity.startDate == null) {
            try {
               activity.startDate = activity.dateFormat.parse(activity.startText.getText().toString());
            } catch (ParseException e) {
               e.printStackTrace();
               return;
            }
         }
         // endDate is set before the checks, so a rejected end stays set unless resetEndDate
         // changes it.
         activity.endDate = date;
         if (DateUtils.isSameDay(activity.startDate, activity.endDate)) {

            // For example, with a start at 10:00 and an end at 09:30 on the same day, the end time
            // is smaller, so the end is reset.
            if (activity.endDate.getTime() < activity.startDate.getTime()) {
               activity.resetEndDate();
               activity.showSnackbar(activity.resources.getString(R.string.error_time));
            } else {
               activity.formattedEndDate = activity.dateFormat.format(activity.endDate);
               activity.endDisplay = WordUtils.capitalize(activity.formattedEndDate);
               activity.formattedEndDate = activity.dateFormat.format(activity.endDate);
               activity.endDestinationText.setText(WordUtils.capitalize(activity.formattedEndDate));
               activity.endFinalText.setText(WordUtils.capitalize(activity.formattedEndDate));
            }
         } else {

            if (activity.endDate.before(activity.startDate)) {
               activity.resetEndDate();
               activity.showSnackbar(activity.getResources().getString(R.string.error_date));
            } else {
               activity.formattedEndDate = activity.dateFormat.format(activity.endDate);
               activity.endDisplay = WordUtils.capitalize(activity.formattedEndDate);
               activity.endDestinationText.setText(WordUtils.capitalize(activity.endDisplay));
               activity.endFinalText.setText(WordUtils.capitalize(activity.endDisplay));
            }
         }
      }
   }
}
