/*
 * On pull-to-refresh, hides the swipe spinner at once and reruns the activity's doRequest.
 */
package com.belreto.en.RallaVikToDo.tigres

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SequenceRefreshListener(val activity:SequenceActivity):SwipeRefreshLayout.OnRefreshListener{

    override fun onRefresh() {
        activity.swipeRefreshLayout!!.setRefreshing(false)
        activity.doRequest()

    }

}
