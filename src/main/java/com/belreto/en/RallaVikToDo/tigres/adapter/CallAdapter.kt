/*
 * Shows a list of strings as rows inflated from layout_adapter_call, and each string becomes its
 * row's title text. The same string goes to two click listeners, one on the row layout and one on
 * the title. The adapter-wide type decides whether the row icon is replaced.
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

class CallAdapter(var listItems: List<String>, var context: Context,
                  var type: Int
): RecyclerView.Adapter<CallAdapter.CallViewHolder>() {

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: CallViewHolder, position: Int) {
        holder.bind(listItems[position],context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int
    ): CallViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_adapter_call, parent, false)
        return CallViewHolder(layoutView)

    }



    inner class CallViewHolder(private val view: View): RecyclerView.ViewHolder(view) {

        private val title = itemView.findViewById<TextView>(com.belreto.bsdn900wallet.R.id.title)
        private val layout = itemView.findViewById<LinearLayout>(R.id.layout)
        private val icon = itemView.findViewById<ImageView>(R.id.imgIcon)

        @SuppressLint("MissingPermission")
        fun bind(data: String, context: Context, position: Int) {
            title.text = data
            // Only type 2 sets the icon. Any other value leaves the image that the inflated layout
            // declares.
            if(type == 2){
               icon.setImageResource(R.drawable.ic_gmail)
            }

            layout.setOnClickListener(OpenUrlClickListener(context, data))
            // Taps on the title reach this separate listener, which is built from the same string.
            title.setOnClickListener(OpenUrlSecondaryClickListener(context, data))

        }
    }
}
