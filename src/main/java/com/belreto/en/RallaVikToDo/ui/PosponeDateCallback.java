/*
 * Validates a date picked for postponing and updates the PosponeActivity screen. The display
 * pattern omits the time when the postponed item's type is 4 and includes hours, minutes and AM/PM
 * otherwise. A pick earlier than the initial date hides the accept item, resets the date and shows
 * an error. A later or equal pick shows the accept item and the capitalized formatted date.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.DatePickerHelper;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;

class PosponeDateCallback implements DatePickerHelper.DateCallback {
   PosponeDateCallback(final PosponeActivity activity) {
      this.activity = activity;
   }

   /**
    * Callback method. Invoked when the date is selected on the calendar.
    *
    * @param selectedDate the selected {@link Date}.
    */
   @Override
   public void onDateSelected(final Date selectedDate) {
      if (activity.activity.getActivityType() == 4) {
         // new SimpleDateFormat uses the default locale, so day and month names follow the device
         // language.
         activity.dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy");
      } else {
         activity.dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
      }
      activity.selectedDate = selectedDate;
      // On the same calendar day the comparison is to the millisecond, so an earlier time that day
      // fails with the time error, not the date error.
      if (DateUtils.isSameDay(activity.initialDate, activity.selectedDate)) {
         if (activity.selectedDate.getTime() < activity.initialDate.getTime()) {
            activity.acceptMenuItem.setVisible(false);
            activity.resetDate();
            activity.showToast(activity.getResources().getString(R.string.error_time));
            return;
         } else {
            activity.acceptMenuItem.setVisible(true);
            activity.dateString = activity.dateFormat.format(activity.selectedDate);
            // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word,
            // turning a lower-case day or month name into its capitalized form.
            activity.formattedDate = WordUtils.capitalize(activity.dateString);
            activity.dateString = activity.dateFormat.format(activity.selectedDate);
            activity.startDateText.setText(WordUtils.capitalize(activity.dateString));
            return;
         }
      }
      // For a different day, before decides: an earlier day fails with the date error and any
      // later day is accepted.
      if (activity.selectedDate.before(activity.initialDate)) {
         activity.acceptMenuItem.setVisible(false);
         activity.resetDate();
         activity.showToast(activity.getResources().getString(R.string.error_date));
      } else {
         activity.acceptMenuItem.setVisible(true);
         activity.dateString = activity.dateFormat.format(activity.selectedDate);
         activity.formattedDate = WordUtils.capitalize(activity.dateString);
         activity.startDateText.setText(activity.formattedDate);
      }
   }

   final PosponeActivity activity;
}
