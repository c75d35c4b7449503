package com.belreto.en.RallaVikToDo.tigres

/**
 * Runnable that keeps a live timeline refreshing; it stops on its own once the timeline is no
 * longer live.
 */
class LiveRefreshTask(
    private val activity: SequenceActivity,
) : Runnable {
    // Re-schedules itself every 30 seconds while the timeline is live
    override fun run() {
        if (activity.timeline!!.live) {
            // The next run is posted before the request, so polling keeps going even if doRequest
            // fails.
            activity.handler.postDelayed(this, 30000)
            activity.doRequest()
        }
    }
}
