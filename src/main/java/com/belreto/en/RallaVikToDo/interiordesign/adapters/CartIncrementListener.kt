/*
 * Raises a cart row's quantity by one, shows and stores it in cart.position, updates the total as
 * price times quantity, and posts an EmptyRequest on the EventBus. There is no upper limit.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters

import android.view.View
import com.belreto.en.RallaVikToDo.interiordesign.events.EmptyRequest
import com.belreto.en.RallaVikToDo.interiordesign.model.IDCart
import org.greenrobot.eventbus.EventBus

class CartIncrementListener(
    private val holder: AdapterIDCart.CartViewHolder,
    private val cart: IDCart
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // For example, a shown "2" becomes 3. Text that is not an integer throws.
        val incrementLocal =
            holder.txtCantidadProduct?.text.toString().toInt() + 1
        holder.txtCantidadProduct?.text = incrementLocal.toString()
        cart.position = incrementLocal
        holder.txtprecioTotal?.let {
            it.text =
                "Total : $" + cart.entity.product.item.price.toDouble() * cart.position.toDouble()
        }
        EventBus.getDefault().post(EmptyRequest())

    }
}
