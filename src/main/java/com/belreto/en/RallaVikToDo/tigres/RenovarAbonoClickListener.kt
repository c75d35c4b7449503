/*
 * On click, shows ActivaAbonoActivity's progress dialog and requests a ticket token for the
 * current user; ActivaAbonoCallback dismisses the dialog and opens the activation page.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager

class RenovarAbonoClickListener(val activity: ActivaAbonoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.barProgress.show(activity, false)
        CloudApi.getInstance().getTokenTicket("", false, ProfileManager.getInstance().user.account.userId, ActivaAbonoCallback(this))
    }
}
