/*
 * Shows a list of strings in a RecyclerView, with one row per string inflated from the call row
 * layout. onCreateViewHolder inflates the row and onBindViewHolder hands the string at that
 * position to the holder. bind sets the text, adds an icon when type is 2, and attaches two click
 * listeners built from the same string and context.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.qbitsapp.todo.cams.R

class EmailAdapter(var listItems: List<String>,
                   var context: Context,
                   var type:Int): RecyclerView.Adapter<EmailAdapter.EmailViewHolder>() {

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
        holder.bind( listItems.get( position), context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_adapter_call, parent, false)
        return EmailViewHolder(v)
    }


    inner class EmailViewHolder(that : View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(that) {

        private val rootView: View = that
        private val titleView: TextView? = itemView.findViewById( com.belreto.bsdn900wallet.R.id.title)
        private val layout: LinearLayout? = itemView.findViewById( R.id.layout)
        private val iconView: ImageView? = itemView.findViewById( R.id.imgIcon)

        @SuppressLint("MissingPermission")
        fun bind(call: String, context: Context, position: Int) {
            titleView!!.setText(call)
            // Only a type of 2 sets the Gmail icon. For any other type, the icon stays as the
            // layout defines it.
            if(type==2) iconView!!.setImageResource(R.drawable.ic_gmail)
            // The row layout and the title each get their own listener. Setting a listener makes
            // the title clickable, so a tap on the title goes to SecondaryEmailClickListener
            // instead of the row's EmailClickListener.
            layout!!.setOnClickListener(EmailClickListener(call,context))
            titleView!!.setOnClickListener(SecondaryEmailClickListener(call,context))
        }
    }

}
