/*
 * Handles the reply after a deposit account is saved. The result is read as the account's new Int
 * id. The account given at construction becomes the fragment's selected account and fills the four
 * text views, and the id is written to both the fragment and that account.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.BankAccount

class AccountUpdateCallback(val owner:DepositSelectListener, val account: BankAccount):CloudApi.ResultCallback
{
    override fun onFailed(message: String?)
    {
        owner.owner.fragment.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.fragment.context,message,Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(`object`: Any?)
    {
        // A null or non-Int result throws here, before the fragment is changed.
        val accountId : Int = `object` as Int
        val fragment = owner.owner.fragment

        fragment.selectedAccount = account
        fragment.bankText!!.text = fragment.selectedAccount!!.bankName
        fragment.nameText!!.text = fragment.selectedAccount!!.holderName
        fragment.accountText!!.text = fragment.selectedAccount!!.accountNumber
        fragment.clabeText!!.text = fragment.selectedAccount!!.clabe

        fragment.selectedIndex = accountId
        account.accountId = accountId

        fragment.barProgress.dialog.dismiss()
    }
}
