/*
 * Opens the date picker for the birth date field with type 2, which PasaporteDateCallback stores
 * as brithDate.
 */
package com.belreto.en.RallaVikToDo.documents

import android.view.View

internal class BirthDateClickListener(internal val activity: PasaporteActivity) : View.OnClickListener {

  override fun onClick(v: View?) {
    activity.DialogDateTimePicker(activity.textFnacimiento!!, 2)
  }
}
