/*
 * Swipe-to-refresh handler that clears the refreshing spinner at once, then calls the activity's
 * doRequest to reload.
 */
package com.belreto.en.RallaVikToDo.tigres

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class StatisticsRefreshListener(private val activity: StatisticsActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.swipeRefreshLayout!!.isRefreshing = false
        activity.doRequest()
    }
}
