/*
 * Redraws PayCartWine's labels through the owner's payCartWine. An empty cart.cartItems list
 * sets all three labels to "$ 0". Otherwise costos adds the items to total and then formats IVA,
 * subtotal and total.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import com.belreto.en.RallaVikToDo.businessplaces.adapter.AdapterCallback

class CartRefreshListener(private val owner: PayCartLoadListener) : AdapterCallback {

    override fun onFinished(result: Any?) {

        if (owner.payCartWine.cart.cartItems.size == 0) {
            owner!!.payCartWine.txtIva!!.text = "$ 0"
            owner!!.payCartWine.txtSubtotal!!.text = "$ 0"
            owner!!.payCartWine.txtTotal!!.text = "$ 0"
        } else {
            owner!!.payCartWine.costos(owner!!.payCartWine.cart.cartItems)
        }
    }

}
