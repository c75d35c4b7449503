/*
 * Opens the date picker for the expedition field with type 0, which is stored as expeditionDate.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

internal class PasaporteExpeditionClickListener(internal val activity: PasaporteActivity) : View.OnClickListener {

  override fun onClick(v: View?) {
    activity.DialogDateTimePicker(activity.textFexpedicion!!, 0)
  }
}
