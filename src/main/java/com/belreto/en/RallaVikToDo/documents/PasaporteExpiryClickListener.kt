/*
 * Opens the date picker for the expiry field with type 1, which is stored as endDate.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

internal class PasaporteExpiryClickListener(internal val activity: PasaporteActivity) : View.OnClickListener {

  override fun onClick(v: View?) {
    activity.DialogDateTimePicker(activity.textFcaducida!!, 1)
  }
}
