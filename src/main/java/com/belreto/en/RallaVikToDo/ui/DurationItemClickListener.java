/*
 * Returns a chosen duration to the calling screen. The tapped row maps to a time string, and the
 * row's title and that string go back with result code 2 before the activity finishes.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DurationItemClickListener implements AdapterView.OnItemClickListener {
  final DurationActivity activity;
  DurationItemClickListener(DurationActivity a) {
    activity = a;
  }
  @Override
  public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
    // Rows 0 to 6 map to "0" through "120". Any other row keeps the previous selectedTime, so for
    // example row 7 returns whatever was last set.
    switch (position) {
      case 0:
        activity.selectedTime = "0";
        break;
      case 1:
        activity.selectedTime = "5";
        break;
      case 2:
        activity.selectedTime = "15";
        break;
      case 3:
        activity.selectedTime = "30";
        break;
      case 4:
        activity.selectedTime = "60";
        break;
      case 5:
        activity.selectedTime = "90";
        break;
      case 6:
        activity.selectedTime = "120";
        break;
      default:
        break;
    }
    Intent intent = new Intent();
    // position must be within titles, or get throws.
    intent.putExtra("title", activity.titles.get(position).toString());
    intent.putExtra("time", activity.selectedTime);
    activity.setResult(2, intent);
    activity.finish();
  }
}
