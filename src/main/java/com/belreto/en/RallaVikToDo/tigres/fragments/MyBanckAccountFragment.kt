/*
 * Shows the user's bank account details (bank, name, account and CLABE) with a button to edit
 * them. onCreateView binds the views and gives the edit button a DepositClickListener holding this
 * fragment. It then shows a progress dialog and starts a getTokenTicket request whose result goes
 * to a BankAccountTokenCallback, also holding this fragment. The view fields are public and
 * nothing here fills them with text, so their content comes from outside onCreateView.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.tigres.model.BankAccount
import com.belreto.qbitsapp.todo.cams.R

class MyBanckAccountFragment : Fragment() {

    var bankText: TextView? = null
    var nameText: TextView? = null
    var accountText: TextView? = null
    var clabeText: TextView? = null
    private var editButton: Button? = null
    /**
     * Starts null and nothing in this class assigns it.
     */
    var selectedAccount: BankAccount? = null
    val barProgress = ProgressDialogHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState : Bundle?): View? {
        val view: View = inflater.inflate(R.layout.my_bank_account_fragmet, container, false)
        bankText = view.findViewById(R.id.txtBanco)
        nameText = view.findViewById(R.id.txtNombre)
        accountText = view.findViewById(R.id.txtCuenta)
        clabeText = view.findViewById(R.id.txtClabe)
        editButton = view.findViewById(R.id.btEditar)
        // The listener gets the fragment instance, not the view, so it can reach the fragment's
        // public fields.
        editButton!!.setOnClickListener(DepositClickListener(this))

        barProgress.show(context, false)

        val api = CloudApi.getInstance()
        val profileManager = ProfileManager.getInstance()
        // The first two arguments are an empty string and false, and only the account id comes
        // from the profile.
        api.getTokenTicket("", false, profileManager.user.account.id, BankAccountTokenCallback(this))
        return view
    }
	/**
	 * These properties are declared after onCreateView, but Kotlin still initialises them at
	 * construction in declaration order, before any lifecycle call.
	 */
	var selectedIndex = 0
    var accountId = ""
}
