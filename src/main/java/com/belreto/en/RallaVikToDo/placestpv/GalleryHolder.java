/*
 * Timer task that, on each run from the timer thread, posts a GalleryRotator to the activity's UI
 * thread so that view changes happen there.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import java.util.TimerTask;

public final class GalleryHolder extends TimerTask {

	GalleryHolder(ReservationActivityLand activity) {
		super();
		this.activity = activity;
	}

    @Override
    public void run() {
        activity.runOnUiThread(new GalleryRotator(this));
    }

    final ReservationActivityLand activity;

}
