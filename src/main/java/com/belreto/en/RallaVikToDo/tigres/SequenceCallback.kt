/*
 * Ends a SequenceActivity request by cancelling its progress in both outcomes; on success the
 * result, cast to MatchSummary, becomes the timeline that setData then renders.
 */
package com.belreto.en.RallaVikToDo.tigres

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.MatchSummary

class SequenceCallback(val activity: SequenceActivity):CloudApi.ResultCallback{

    override fun onFailed(message: String?) {
       activity.cancelProgress()
    }

    override fun onFinished(result: Any?) {
        activity.cancelProgress()
        activity.timeline = result as MatchSummary
        activity.setData()
    }

}
