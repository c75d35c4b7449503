/*
 * Click handler that passes the opposite side's list to showAdaper: suplentevi when the activity's
 * islocal is set, suplente otherwise, always with false and the visitor shield and club before the
 * local ones.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View
import com.belreto.en.RallaVikToDo.tigres.model.MatchResult

internal class AlineacionSubstitutesClickListener(private val activity: AlineacionActivity, private val matchResult: MatchResult) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.islocal) {
            activity.showAdaper(activity.suplentevi, false, matchResult.visitorShield, matchResult.localShield, matchResult.visitorClub, matchResult.localClub)
        } else {
            activity.showAdaper(activity.suplente, false, matchResult.visitorShield, matchResult.localShield, matchResult.visitorClub, matchResult.localClub)
        }
    }
}
