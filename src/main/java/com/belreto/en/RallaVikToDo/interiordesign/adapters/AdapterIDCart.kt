/*
 * Lists cart entries, each showing the product's first image, its quantity, the unit price and the
 * line total. The plus and minus buttons get a CartIncrementListener and a CartDecrementListener
 * built from the holder and the cart entry. The minus listener also gets the row position. The
 * quantity and total views are internal rather than private, so code outside the holder in this
 * module can rewrite them.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.interiordesign.model.IDCart
import com.belreto.qbitsapp.todo.cams.R
import com.squareup.picasso.Picasso

class AdapterIDCart(
    internal var cartList: ArrayList<IDCart>,
    internal var context: Context
) : RecyclerView.Adapter<AdapterIDCart.CartViewHolder>() {

    override fun getItemCount(): Int {
        return cartList.size
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        val cart = cartList[position]
        holder.bindCart(cart, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart, parent, false)
        return CartViewHolder(view)
    }

    inner class CartViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        /**
         * This is a getter, so every read returns the enclosing adapter itself.
         */
        val adapter: AdapterIDCart get() = this@AdapterIDCart
        private val rootView: View = that
        private val thumbnail: ImageView? = itemView.findViewById(R.id.thumbnail)
        private val addButton: Button? = itemView.findViewById(R.id.bt_addItem)
        private val deleteButton: Button? = itemView.findViewById(R.id.bt_deleteItem)
        internal val txtCantidadProduct: TextView? = itemView.findViewById(R.id.txt_numProducts)
        private val txtprecioUnitario: TextView? = itemView.findViewById(R.id.txt_precio_cu)
        internal val txtprecioTotal: TextView? = itemView.findViewById(R.id.txt_precio_total)

        fun bindCart(cart: IDCart, context: Context, position: Int) {
            // Uses the first view entry; with no view entries the placeholder is shown.
            Picasso.get()
                .load(cart.entity.product.views.firstOrNull()?.imageUrl)
                .placeholder(R.drawable.icos_phpicture)
                .error(context.resources.getDrawable(R.drawable.seccion_default))
                .into(thumbnail)
            // The quantity is written as a plain integer string. An entry with quantity 0 still
            // shows "0".
            txtCantidadProduct?.text = cart.quantity.toString()

            // The unit price is concatenated exactly as stored, with no number formatting.
            txtprecioUnitario?.text = "Precio c/u: $" + cart.entity.product.item.price
            // The total is the price converted to Double times the quantity, printed with Double's
            // default format. For example, price 10 and quantity 3 show "Total : $30.0", and price
            // 12.5 and quantity 3 show "Total : $37.5".
            txtprecioTotal?.text= "Total : $"+(cart.entity.product.item.price.toDouble() * cart.quantity).toString()

            addButton?.setOnClickListener(CartIncrementListener(this, cart))

            // The position passed here is the one at bind time. The listener keeps that value
            // until the row is bound again.
            deleteButton?.setOnClickListener(CartDecrementListener(this, position, cart))
        }
    }
}
