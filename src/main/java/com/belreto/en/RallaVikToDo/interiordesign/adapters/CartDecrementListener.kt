/*
 * Lowers a cart row's quantity by one, reading the current value from the row's quantity text. At
 * zero the item is removed from the adapter's cartList; otherwise the new quantity is shown and
 * stored. Both branches post an EmptyRequest on the EventBus.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters

import android.view.View
import com.belreto.en.RallaVikToDo.interiordesign.events.EmptyRequest
import com.belreto.en.RallaVikToDo.interiordesign.model.IDCart
import org.greenrobot.eventbus.EventBus

class CartDecrementListener(
    private val holder: AdapterIDCart.CartViewHolder,
    private val position: Int,
    private val cart: IDCart
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The quantity text must parse as an integer, or toInt throws.
        val cantidad =
            holder.txtCantidadProduct?.text.toString().toInt() - 1
        // With a shown quantity of 1, the result is 0 and the row is removed instead of showing 0.
        if (cantidad < 1) {
            val productList: ArrayList<IDCart>? = holder.adapter.cartList
            if (productList != null) {
                if (productList.size > 0) {
                    // The row is located by identity, since the position given when the listener
                    // was created may no longer match this row after earlier removals.
                    val index = productList.indexOfFirst { it === cart }
                    if (index >= 0) {
                        productList.removeAt(index)
                        holder.adapter.notifyItemRemoved(index)
                    }
                }
            }
        } else {
            holder.txtCantidadProduct?.text = cantidad.toString()
            // The quantity is stored in cart.position. For a price of 12.5 and a quantity of 3,
            // the total shows "Total : $37.5".
            cart.position = cantidad
            holder.txtprecioTotal?.let {
                it.text =
                    "Total : $" + cart.entity.product.item.price.toDouble() * cart.position.toDouble()
            }
        }
        EventBus.getDefault().post(EmptyRequest())
    }

}
