/*
 * Runs the panic countdown for a HomeCamsFragment and updates its progress bar and seconds text on
 * each tick. When time runs out it clears the fragment's countdown flag, calls save, dismisses any
 * open dialog and shows an indefinite confirmation snackbar anchored to the panic button.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.snackbar.Snackbar
import common.internal.logging.Logger2

internal class PanicCountdownTimer(private val fragment: HomeCamsFragment,
                          future: Long,
                          interval: Long) : CountDownTimer(future, interval) {

  override fun onFinish() {

    Logger2.log("panic:timer-on-finish")
    fragment.countdownInProgress = false
    fragment.save()

    fragment.alertDialog?.let { it.dismiss() }

    Snackbar.make(fragment.btnPanic, R.string.panicButtonConfirmation, Snackbar.LENGTH_INDEFINITE)
      .setAction(R.string.snackbar_accept_button) { }
      .also { sb ->
        (sb.view.findViewById<View>(R.id.snackbar_text) as TextView).maxLines = 3
        sb.show()
      }

  }

  override fun onTick(millisUntilFinished: Long) {

    Logger2.log("panic:timer-on-tick")
    // Whole seconds left times ten: with 4500 ms left, 4500 / 1000 = 4, so progress becomes 40.
    fragment.countdownProgress?.let { it.progress = ((millisUntilFinished / 1000) * 10).toInt() }
    // Adds one so the shown number counts the second in progress: 4500 ms shows 5, and anything
    // from 0 to 999 ms shows 1.
    fragment.countdownTextView?.let { it.text = ((millisUntilFinished / 1000) + 1).toString() }

  }

}
