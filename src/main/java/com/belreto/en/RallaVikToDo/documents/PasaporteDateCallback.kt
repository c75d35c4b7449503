/*
 * Stores a picked date on PasaporteActivity and shows it formatted in the given TextView. dateType
 * picks the field: 0 is expedition, 1 is end, anything else is birth.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.TextView
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import org.apache.commons.lang3.text.WordUtils
import java.text.SimpleDateFormat
import java.util.Date

internal class PasaporteDateCallback(internal val activity: PasaporteActivity, internal val dateType: Int, internal val dateView: TextView) : AppUtils2.DateCallback {

  override fun onDateSelected(datetime: Date) {
    // The pattern is applied in the device's default locale, so day and month names follow it.
    val sdf = SimpleDateFormat("EE, MMM dd, yyyy")
    when (dateType) {

    // Fexpedicion
      0 -> {
        activity.expeditionDate = datetime
        dateView.text = WordUtils.capitalize(sdf.format(datetime))
      }
    // Fcaducidad

      1 -> {
        activity.endDate = datetime
        dateView.text = WordUtils.capitalize(sdf.format(datetime))
      }
    // Fnacimiento

      else -> {
        activity.brithDate = datetime
        dateView.text = WordUtils.capitalize(sdf.format(datetime))
      }

    }
  }
}
