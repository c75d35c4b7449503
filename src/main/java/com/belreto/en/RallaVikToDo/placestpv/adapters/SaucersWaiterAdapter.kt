/*
 * Lists menu dishes, each row with a title, an optional description, a two-decimal price, and a
 * thumbnail loaded with Glide unless the session profile is restricted. Each row also shows how
 * many of that dish are already in the cart. The count is summed from the shared
 * MenuFragment.cartItems whenever a row binds, so it changes on screen only when the row is bound
 * again. The add and delete buttons pass the holder, the dish and its bind-time position to
 * ItemMenuClickListener and ItemMenuLongClickListener.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.placestpv.adapters.actions.ItemClickListener
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu
import com.belreto.en.RallaVikToDo.reservation.MenuFragment
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.text.DecimalFormat

class SaucersWaiterAdapter(var menuList: List<ItemMenu>,
                           var context: Context, var actionClick: ItemClickListener
): RecyclerView.Adapter<SaucersWaiterAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return menuList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.onBinTo(menuList[position], context, position)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_saucers_waiter, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(that: View): RecyclerView.ViewHolder(that){
        var that: View = that
        /**
         * Exposes the outer adapter as a plain Java field on each holder, so code given the holder
         * can reach the adapter.
         */
        @JvmField val adapter = this@SaucersWaiterAdapter

        var title: TextView? = null
        var subTitle: TextView? = null
        var txtPrecioMenu: TextView? = null
        var imgProduct: ImageView? = null

        var btAdd: Button? = null //button add
        var btDelete: Button? = null //button delete
        var numPlatillos: TextView? = null //num platillos

        init{
            imgProduct = itemView.findViewById(R.id.thumbnailheader)

            title = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title)
            subTitle = itemView.findViewById(R.id.description)
            txtPrecioMenu = itemView.findViewById(R.id.txtPrecioMenu)

            btAdd = itemView.findViewById(R.id.addItem)
            btDelete = itemView.findViewById(R.id.deleteItem)
            numPlatillos= itemView.findViewById(R.id.numPlatillos)
        }

        fun onBinTo(menu: ItemMenu, context: Context, position: Int) {
            val centsDecimalPoint = DecimalFormat("0.00")

            // When the name contains a pipe, only the second piece is shown. "Starter|Soup" shows
            // "Soup", and "A|B|C" shows "B".
            if(menu.dishName.contains("|")){
                val dish = menu.dishName.split("|")
                title!!.text = dish[1]
            }else{
                title!!.text = menu.dishName
            }

            // INVISIBLE hides the subtitle but keeps its space in the layout, unlike GONE.
            if(menu.description == null || menu.description!!.isEmpty()){
                subTitle!!.visibility = View.INVISIBLE
            }else{
                subTitle!!.visibility = View.VISIBLE
                subTitle!!.text = menu.description
            }


            // Uses the same two-decimal format as elsewhere: a price of 12.5 shows as "$ 12.50".
            txtPrecioMenu!!.text = "$ " + centsDecimalPoint.format(menu.price.toDouble())

            //Obtiene acceso
            val access = ProfileManager.getInstance().session
            //Evalua si es restringido
            val isRestricted = access.isRestrictedProfile
            if(!isRestricted){
                imgProduct!!.visibility = View.VISIBLE
                // Glide shows seccion_default while the picture loads and icos_phpicture if
                // loading fails.
                val options= RequestOptions().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture)
                Glide.with(context).asBitmap()
                    .load(menu.picUrl)
                    .apply(options)
                    .into(imgProduct!!)
            }


            // The shown count adds up count across every cart entry with the same menuId, so
            // several cart lines of one dish sum together; 0 when absent.
            var cantidadItemSel = 0
            for (item in MenuFragment.cartItems){
                val productMenuId = menu.menuId
                if (item.menuItem.menuId == productMenuId){
                    // For example, two cart entries for this menuId with counts 2 and 1 show 3.
                    cantidadItemSel += item.count
                }
            }
            numPlatillos!!.text = cantidadItemSel.toString()

            // The position is captured at bind time, so a listener holds the index the row had
            // when it was last bound.
            btAdd!!.setOnClickListener(ItemMenuClickListener(this, menu, position))
            btDelete!!.setOnClickListener(ItemMenuLongClickListener(this, menu, position))
        }
    }
}
