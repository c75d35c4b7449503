/*
 * Opens the account dialog with the fragment's selected account, which must be non-null. A save in
 * that dialog goes to DepositSelectListener.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.view.View
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

class DepositClickListener(val fragment:MyBanckAccountFragment):View.OnClickListener
{
    override fun onClick(p0: View?)
    {
        TigresDialogs.showAccountDialog(fragment.context!!, fragment.selectedAccount!!, DepositSelectListener(this))
    }
}
