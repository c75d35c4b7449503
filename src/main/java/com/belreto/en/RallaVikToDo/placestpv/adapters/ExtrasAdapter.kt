/*
 * Shows each Extras item as one row, with a checkbox labelled by the ingredient name and the price
 * formatted to two decimals. Clicks on the checkbox go to ExtrasCheckClickListener, which receives
 * the holder and the Extras item being shown.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.rallavik.model.Extras
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat

class ExtrasAdapter(var listItems: List<Extras>, var context: Context): RecyclerView.Adapter<ExtrasAdapter.ViewHolder>() {

    val listExtras: List<Extras>
        get() = listItems

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBinTo(listItems[position], context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_extras, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(that: View): RecyclerView.ViewHolder(that){

        var that: View = that
        var cbBox: CheckBox? = null
        var txtPrecio: TextView? = null

        init{
            cbBox = itemView.findViewById(R.id.cbName)
            txtPrecio = itemView.findViewById(R.id.txtprecio)
        }

        fun onBinTo(menuExtra: Extras, context: Context, position: Int) {
            // "0.00" always prints two decimals, so a price of 5 shows as "$ 5.00".
            val centsDecimalPoint = DecimalFormat("0.00")
            cbBox!!.text = menuExtra.ingredient.name
            txtPrecio!!.text = "$ " + centsDecimalPoint.format(menuExtra.price.toDouble())

            // Setting isChecked from code does not fire an OnClickListener, so restoring the
            // stored selection is not treated as a click. Restoring it from selected on every bind
            // keeps a recycled row from showing the previous item's state.
            cbBox!!.setOnClickListener(ExtrasCheckClickListener(this, menuExtra))
            cbBox!!.isChecked = menuExtra.selected

        }
    }
}
