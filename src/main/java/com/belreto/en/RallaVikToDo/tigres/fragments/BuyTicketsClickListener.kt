/*
 * Shows the progress dialog and asks CloudApi for a ticket token for the current user's username.
 * BoleteraUrlCallback handles the reply and closes the dialog.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.view.View
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager

class BuyTicketsClickListener(val fragment:PurchaseFragment):View.OnClickListener
{
    override fun onClick(p0: View?)
    {
        fragment.barProgress.show(fragment.context,false)
        CloudApi.getInstance().getTokenTicket("",false, ProfileManager.getInstance().user.account.username, BoleteraUrlCallback(this))
    }
}
