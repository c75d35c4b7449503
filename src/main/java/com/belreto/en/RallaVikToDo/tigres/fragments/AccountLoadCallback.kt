/*
 * Handles the reply to a bank-account load. On success it stores the returned BankAccount as the
 * fragment's selected account, copies its bank, holder, account and clabe values into the text
 * views, and records its id. On failure it shows the message. Both paths close the progress
 * dialog.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.BankAccount

class AccountLoadCallback(val owner:BankAccountTokenCallback):CloudApi.ResultCallback
{
    override fun onFailed(message: String?)
    {
        owner.fragment.barProgress.dialog.dismiss()
        Toast.makeText(owner.fragment.context,message,Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(`object`: Any?)
    {
        val fragment = owner.fragment

        // The result must be a BankAccount; null or any other type throws here.
        fragment.selectedAccount = `object` as BankAccount
        fragment.bankText!!.text = fragment.selectedAccount!!.bankName
        fragment.nameText!!.text = fragment.selectedAccount!!.holderName
        fragment.accountText!!.text = fragment.selectedAccount!!.accountNumber
        fragment.clabeText!!.text = fragment.selectedAccount!!.clabe
        // selectedIndex takes the account id, not a list position, which is the same value
        // AccountUpdateCallback stores there after a save.
        fragment.selectedIndex = fragment.selectedAccount!!.accountId

        fragment.barProgress.dialog.dismiss()
    }
}
