/*
 * Lists NewsFeedResponse entries as selectable amount rows, showing abstractText after a dollar
 * sign and styling each row by its select flag. bind sets the text, attaches a
 * RechargeAmountClickListener built from the holder, the item and its index, then calls
 * updateSelection, which paints a blue or white rectangle and sets the text color to match. The
 * adapter-wide positionAux is written whenever a selected row is drawn.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.cams.presentation.views.AmountListener
import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse
import com.belreto.qbitsapp.todo.cams.R

class RechargeAmountAdapter(
        var listItems: ArrayList<NewsFeedResponse>,
        var context: Context,
        var amountSelect: AmountListener
) : RecyclerView.Adapter<RechargeAmountAdapter.RechargeAmountViewHolder>() {
    /**
     * Starts at 0 and changes only when a row whose select flag is true is drawn, so it keeps its
     * previous value when no bound row is selected.
     */
    var positionAux : Int = 0
    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: RechargeAmountViewHolder, position: Int) {
        holder.bind(listItems[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeAmountViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return RechargeAmountViewHolder(layoutInflater.inflate(R.layout.item_recharge_amount,parent,false))
    }

    inner class RechargeAmountViewHolder(that: View) : RecyclerView.ViewHolder(that){
        /** The adapter this holder belongs to, for the Java click listeners. */
        @JvmField val adapter = this@RechargeAmountAdapter
        private val rootView: View = that
        /**
         * The lookup is nullable, but bind and updateSelection dereference it with !!, so the row
         * layout must contain txtName.
         */
        private val nameView: TextView? = itemView?.findViewById(R.id.txtName)

        fun bind(itemnews: NewsFeedResponse, i: Int) {
            nameView!!.text = "$" + itemnews.abstractText

            rootView.setOnClickListener(RechargeAmountClickListener(this, itemnews, i))
            // Passes adapterPosition rather than the bound index i, so positionAux records the
            // holder's current adapter position.
            updateSelection(itemnews, adapterPosition)
        }

        /**
         * Builds a new GradientDrawable on each call. A selected row gets a filled rectangle whose
         * 4-pixel stroke matches the fill, a 4-pixel corner radius, white text and isSelected
         * true. An unselected row gets the same shape in white, black text and isSelected false.
         */
        fun updateSelection(menuProduct: NewsFeedResponse, i: Int) {
            if (menuProduct.select) {
                positionAux = i
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.setColor(Color.parseColor("#4C7AB6"))
                shape.setStroke(4, Color.parseColor("#4C7AB6"))
                shape.cornerRadius = 4f
                rootView.background = shape
                rootView.isSelected = true
                rootView.background = shape
                nameView!!.setTextColor(context.resources.getColor(com.belreto.bsdn900wallet.R.color.white))
            } else {
                rootView.isSelected = false
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.setColor(Color.parseColor("#FFFFFF"))
                shape.setStroke(4, Color.parseColor("#FFFFFF"))
                shape.cornerRadius = 4f
                rootView.background = shape
                nameView!!.setTextColor(context.resources.getColor(com.belreto.bsdn900wallet.R.color.black))
            }
        }

    }

}
