/*
 * Lists cart items in a RecyclerView, each row showing a thumbnail, description, quantity, unit
 * price and line total, with plus and minus buttons to change the quantity. Binding loads the
 * image with Glide and prints prices with two decimals. Each button click reads the quantity back
 * from the row's text, writes the new value into both the text and the CartItem, recomputes the
 * total and then calls result.onFinished(""). Going below one instead deletes the item from
 * cartList, which is the same list object the caller passed in, and tells the adapter that row was
 * removed.
 */
package com.belreto.en.RallaVikToDo.businessplaces.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.businessplaces.model.CartEntity.CartItem
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.text.DecimalFormat

/**
 * cartList is held by reference, not copied, so a removal made from a row changes the caller's
 * list and the count getItemCount reports.
 */
class CartWineAdapter(
    internal var cartList: ArrayList<CartItem>,
    internal var context: Context,
    var result: AdapterCallback
) : RecyclerView.Adapter<CartWineAdapter.ViewHolder>() {

    override fun getItemCount(): Int = cartList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBinTo(cartList[position], context,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_wine,parent,false)
        return ViewHolder(view)
    }



    /**
     * Views are looked up once here, so every rebind of a recycled row reuses them.
     */
    inner class ViewHolder(var that: View) : RecyclerView.ViewHolder(that) {
        internal var thumbnail: ImageView? = null
        internal var btPlus: Button? = null
        internal var btMinus: Button? = null


        internal var txtCantidadProduct: TextView? = null
        internal var txtprecioCU: TextView? = null
        internal var txtprecioTotal: TextView? = null
        internal var txtDescription: TextView? = null

        init {
            thumbnail   = itemView.findViewById(R.id.thumbnail)
            btPlus      = itemView.findViewById(R.id.bt_addItem)
            btMinus     = itemView.findViewById(R.id.bt_deleteItem)
            txtCantidadProduct  =itemView.findViewById(R.id.txt_numProducts)
            txtprecioCU         =itemView.findViewById(R.id.txt_precio_cu)
            txtprecioTotal      =itemView.findViewById(R.id.txt_precio_total)
            txtDescription      =itemView.findViewById(R.id.text_description)

        }

        fun onBinTo(cart: CartItem, context: Context,position:Int) {
            Glide.with(context).asBitmap()
                .load(cart.itemPosDto.thumbUrl)
                .apply( RequestOptions()
                    .placeholder(R.drawable.seccion_default)
                    .error(R.drawable.icos_phpicture))
                .into(thumbnail!!)
            // With price 12.5 and quantity 3 the total line reads Total : $37.50, with the decimal
            // separator set by the default locale.
            val dec2 =DecimalFormat("0.00")
            txtDescription!!.text = cart.itemPosDto.description
            txtCantidadProduct!!.text = cart.quantity.toString()
            txtprecioCU!!.setText("Precio c/u: $"+dec2.format(cart.itemPosDto.price.toDouble()))
            txtprecioTotal!!.setText("Total : $"+dec2.format(cart.itemPosDto.price.toDouble()*cart.quantity))
            // Listeners are set again on every bind, so a recycled row's buttons act on the cart
            // item it now shows. The count comes from the text, so a row showing 2 goes to 3.
            btPlus?.setOnClickListener{
                var cantidad = txtCantidadProduct?.text.toString()
                var x = cantidad.toInt() + 1
                txtCantidadProduct!!.text = x.toString()
                cart.quantity = x
                txtprecioTotal!!.setText("Total : $"+ dec2.format(cart.itemPosDto.price.toDouble()*cart.quantity))
                result.onFinished("")
            }
            btMinus?.setOnClickListener{
                var cantidad = txtCantidadProduct?.text.toString()
                var x = cantidad.toInt() - 1
                if (x < 1){
                    // Quantity dropped below one: take the item out of the cart
                    val current = adapterPosition
                    if (current != RecyclerView.NO_POSITION && cartList.size > current){
                        cartList.removeAt(current)
                        notifyItemRemoved(current)
                    }
                }else{
                    txtCantidadProduct!!.text = x.toString()
                    cart.quantity = x
                    txtprecioTotal!!.setText("Total : $"+ dec2.format(cart.itemPosDto.price.toDouble()*cart.quantity))
                }
                result.onFinished("")

            }
        }



    }
}
