/*
 * Redraws PayCartWine's labels through the owner's getPayCartWine(). An empty cart.cartItems list
 * sets all three labels to "$ 0". Otherwise costos adds the items to total and then formats IVA,
 * subtotal and total.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import com.belreto.en.RallaVikToDo.businessplaces.adapter.AdapterCallback

class CartRefreshListener(private val owner: PayCartLoadListener) : AdapterCallback {

    override fun onFinished(result: Any?) {

        if (owner.getPayCartWine().cart.cartItems.size == 0) {
            owner!!.getPayCartWine().txtIva!!.text = "$ 0"
            owner!!.getPayCartWine().txtSubtotal!!.text = "$ 0"
            owner!!.getPayCartWine().txtTotal!!.text = "$ 0"
        } else {
            owner!!.getPayCartWine().costos(owner!!.getPayCartWine().cart.cartItems)
        }
    }

}
