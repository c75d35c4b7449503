/*
 * Mirrors the hours seek bar into a text field and into a shared one-element array, so any code
 * holding that array reads the chosen hours without querying the bar.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.widget.EditText;
import android.widget.SeekBar;

class HoursSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    HoursSeekBarListener(ReservarFragment owner, EditText hoursText, int[] selectedHoursRef) {
        this.owner = owner;
        this.hoursText = hoursText;
        this.selectedHoursRef = selectedHoursRef;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        hoursText.setText(progress + " hr");
        // Written on every change, including programmatic ones, since fromUser is ignored; for
        // example, progress 3 shows "3 hr" and stores 3.
        selectedHoursRef[0] = progress;
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }

    final ReservarFragment owner;
    final EditText hoursText;
    final int[] selectedHoursRef;
}
