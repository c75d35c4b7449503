/*
 * Handles the CloudApi reply for the cart on PayCartWine. Both outcomes close the progress dialog,
 * and a failure shows its message in a short toast. On success it stores the CartEntity, shows its
 * items through a CartWineAdapter and hands them to costos.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import android.widget.Toast
import com.belreto.en.RallaVikToDo.businessplaces.model.CartEntity
import com.belreto.en.RallaVikToDo.businessplaces.adapter.CartWineAdapter
import com.belreto.en.RallaVikToDo.network.CloudApi

class PayCartLoadListener(val payCartWine: PayCartWine) :
        CloudApi.ResultCallback {

    override fun onFailed(s: String?) {
        payCartWine.barProgress.dialog.dismiss()
        Toast.makeText(payCartWine, s, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(o: Any?) {
        payCartWine.barProgress.dialog.dismiss()
        payCartWine.cart = o as CartEntity
        val itemToAdd = payCartWine.cart!!.cartItems as ArrayList<CartEntity.CartItem>

        // now put the wine data into recicler
        val printListener = CartRefreshListener(this)
        val wineAdapter = CartWineAdapter(itemToAdd, payCartWine, printListener)
        payCartWine.recyclerView!!.adapter = wineAdapter

        // This is the same list as itemToAdd, read without the ArrayList cast.
        val data = payCartWine.cart!!.cartItems

        payCartWine.costos(data)

    }
}
