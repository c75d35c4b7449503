/*
 * Shows the current account's loyalty card: the coin balance, holder name, membership type, card
 * number and history. onCreateView inflates the layout, binds the views, tints them from
 * AppPreferences.getTeamTigresGenero(), shows a progress dialog and calls CloudApi.getTigreCoins
 * for the signed-in account. The anonymous ResultCallback fills the views later and dismisses the
 * dialog on both the failure and the success path. On success, the companion's coinTotal is also
 * updated. Because coinTotal lives in the companion, every instance of the fragment shares it.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.tigres.adapter.HistoryAdapter
import com.belreto.en.RallaVikToDo.tigres.model.LoyaltyCardRequest
import com.belreto.qbitsapp.todo.cams.R

class HistorialCoinFragment : Fragment() {

    // Coin balance from the last loaded history
    companion object CoinCounter {
        /**
         * Written only when the card has non-null points, so a failed request or null points
         * leaves the value from an earlier load in place.
         */
        var coinTotal: Int = 0
    }

    /**
     * These view fields stay null until onCreateView binds them, and the callback dereferences
     * them with !!, so they must be bound before the request is sent.
     */
    var recyclerView: RecyclerView? = null
    var coinsText: TextView? = null
    var partnerText: TextView? = null
    var numberText: TextView? = null
    var nameText: TextView? = null
    val barProgress = ProgressDialogHelper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.historial_coin_fragment, container, false)
        coinsText = view.findViewById(R.id.txtCoins)
        nameText = view.findViewById(R.id.txtName)
        partnerText = view.findViewById(R.id.txtSocio)
        numberText = view.findViewById(R.id.txtNumber)
        recyclerView = view.findViewById(R.id.history)
        val layout = view.findViewById(R.id.layoutFondo) as LinearLayout

        // A value of "1" or "2" selects one of two colour schemes; any other value keeps the
        // colours from the layout XML.
        if (AppPreferences.getTeamTigresGenero() == "1") {
            layout.setBackgroundColor(resources.getColor(R.color.todo_blue_toolbar_abajo))
            nameText!!.setTextColor(resources.getColor(R.color.todo_tigres_3))
            recyclerView!!.setBackgroundColor(resources.getColor(R.color.todo_tigres_6))
        } else {
            if (AppPreferences.getTeamTigresGenero() == "2") {
                layout.setBackgroundColor(resources.getColor(R.color.todo_tigres_3))
                nameText!!.setTextColor(resources.getColor(com.belreto.bsdn900wallet.R.color.black))
                recyclerView!!.setBackgroundColor(resources.getColor(R.color.todo_blue_toolbar_abajo))
            }
        }
        barProgress.show(context, false)

        // The user and account from ProfileManager must already exist, or building the request
        // fails before any callback runs.
        val api = CloudApi.getInstance()
        val profileManager = ProfileManager.getInstance()
        api.getTigreCoins(profileManager.user.account.id, object : CloudApi.ResultCallback{
            override fun onFailed(message: String?) {
                barProgress.dialog.dismiss()
                // The failure path blanks every field and shows the server's message, but it
                // leaves the list and coinTotal as they were.
                coinsText!!.text = "0"
                partnerText!!.text = ""
                numberText!!.text = ""
                nameText!!.text = ""
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            override fun onFinished(result: Any?) {

                // The success path expects result to be a LoyaltyCard; the unchecked cast throws
                // if it is null or of another type.
                val loyaltyCard = result as LoyaltyCardRequest.LoyaltyCard
                if (loyaltyCard.puntos != null) {
                    coinsText!!.text = loyaltyCard.puntos
                    // The points string is shown as received and parsed for the counter, so "150"
                    // shows as 150 and sets coinTotal to 150, while a non-numeric string throws
                    // NumberFormatException.
                    CoinCounter.coinTotal = loyaltyCard.puntos!!.toInt()
                } else {
                    coinsText!!.text = "0"
                }
                if (loyaltyCard.nombre != null) {
                    nameText!!.text = loyaltyCard.nombre
                } else {
                    nameText!!.text = ""
                }
                if (loyaltyCard.tipo != null) {
                    // Membership type and card code get fixed label prefixes, and a null value
                    // clears the field instead of showing the label alone.
                    partnerText!!.text =  "Socio: " + loyaltyCard.tipo
                } else {
                    partnerText!!.text = ""
                }
                if (loyaltyCard.codigo != null) {
                    numberText!!.text =  "N\u00famero: " + loyaltyCard.codigo
                } else {
                    numberText!!.text = ""
                }

                // The layout manager and adapter are attached only when data arrives, so the list
                // shows nothing until the request succeeds.
                val reglaCoinLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                recyclerView!!.layoutManager = reglaCoinLayoutManager
                recyclerView!!.setHasFixedSize(true)
                // history must be non-null and the fragment must still be attached when the
                // callback runs, or the !! operators throw.
                val adapter = HistoryAdapter(loyaltyCard.history!!, context!!)
                recyclerView!!.adapter = adapter
                // The dialog is dismissed only after the list is populated, so any exception above
                // leaves it showing.
                barProgress.dialog.dismiss()

            }

        })
        return view
    }

}
