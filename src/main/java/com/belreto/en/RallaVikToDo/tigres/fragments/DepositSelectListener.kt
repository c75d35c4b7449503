/*
 * When the account dialog saves, this shows the progress dialog and sends the account to CloudApi
 * along with the fragment's accountId. AccountUpdateCallback then shows that same account in the
 * fragment and closes the dialog.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.BankAccount
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs

class DepositSelectListener(val owner: DepositClickListener): TigresDialogs.AccountListener
{
    override fun onAccountSaved(ctaDeposito: BankAccount)
    {
        owner.fragment.barProgress.show(owner.fragment.context,false)
        CloudApi.getInstance().addDepositAccount("",false, ctaDeposito, owner.fragment.accountId, AccountUpdateCallback(this, ctaDeposito))
    }
}
