/*
 * Lists DiscountInfo entries by description, and each whole row is clickable. onBindViewHolder
 * passes the entry at a position to DiscountViewHolder.bind, which sets the text and attaches a
 * DiscountClickListener built from the holder and the entry. add replaces the list, addItem
 * appends, and both redraw all rows.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.waiter.model.DiscountInfo
import com.belreto.qbitsapp.todo.cams.R

class DiscountAdapter(internal var listDetail: ArrayList<DiscountInfo>, var callback: ResponseCallback):RecyclerView.Adapter<DiscountAdapter.DiscountViewHolder>() {



    /**
     * Stores the given list itself rather than a copy, so getData and addItem act on the caller's
     * list.
     */
    fun  add(movements:ArrayList<DiscountInfo>){
        listDetail =movements
        notifyDataSetChanged()
    }



    fun  addItem(movement:DiscountInfo){
        listDetail.add(movement)
        notifyDataSetChanged()
    }



    fun  getData():ArrayList<DiscountInfo>{
        return listDetail
    }


    inner class DiscountViewHolder(that: View) : RecyclerView.ViewHolder(that){

        /**
         * Same view as itemView, so a tap anywhere on the row counts.
         */
        private var root: View=that

        private var txtDiscount:TextView=itemView.findViewById(R.id.txtDiscount)

        fun bind(discount:DiscountInfo,position:Int){
            txtDiscount.setText(discount.getDescription())
            // Reattached on each bind so a recycled row refers to its current entry.
            root.setOnClickListener(DiscountClickListener(this,discount))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        val inflater=LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_discount_waiter, parent, false)
        return DiscountViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listDetail.size
    }

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        holder.bind(listDetail.get(position), position) }

}
