/*
 * Click handler that passes one side's list to showAdaper: suplente when the activity's islocal is
 * set, suplentevi otherwise, always with true and the local shield and club before the visitor's.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View
import com.belreto.en.RallaVikToDo.tigres.model.MatchResult

internal class AlineacionBenchClickListener(private val activity: AlineacionActivity, private val matchResult: MatchResult) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.islocal) {
            activity.showAdaper(activity.suplente, true, matchResult.localShield, matchResult.visitorShield, matchResult.localClub, matchResult.visitorClub)
        } else {
            activity.showAdaper(activity.suplentevi, true, matchResult.localShield, matchResult.visitorShield, matchResult.localClub, matchResult.visitorClub)
        }
    }
}
