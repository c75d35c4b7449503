/*
 * Lists News items by header and opens AcademiaActivity for the tapped item. Each row's click area
 * reads that item's fields when tapped. It picks an ad value, using the item's own unless that is
 * null or blank, in which case it uses the adapter-wide one. The article id, title and abstract go
 * to the activity as extras. Items without an abstract ignore taps.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.tigres.AcademiaActivity
import com.belreto.en.RallaVikToDo.tigres.model.News
import com.belreto.qbitsapp.todo.cams.R

/**
 * ads is the fallback ad value for items that carry none of their own.
 */
class AcademiaListAdapter(private val academiaList: ArrayList<News>, private val ads:String,private val context: Context): RecyclerView.Adapter<AcademiaListAdapter.AcademiaListViewHolder>() {

    inner class AcademiaListViewHolder(view: View): RecyclerView.ViewHolder(view){
        val title:TextView = view.findViewById(com.belreto.bsdn900wallet.R.id.title)
        val clickArea:LinearLayout = view.findViewById(R.id.click)

        init {
            view.setOnClickListener(EmptyClickListener.INSTANCE)
        }
    }

    override fun getItemCount(): Int {
        return academiaList.size
    }

    override fun onBindViewHolder(holder: AcademiaListViewHolder, position: Int) {

        val academia = academiaList[position]

        holder.title.text = academia.header

        holder.clickArea.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // The fallback is worked out on each tap, so an item whose ads is null, empty or
                // only whitespace gets the adapter's ads value.
                var theAd = academia.ads

                if(theAd.isNullOrBlank()){
                    theAd = ads
                }

                // Nothing happens for items with a null or blank abstractText.
                if(!academia.abstractText.isNullOrBlank()){
                    val intent = Intent(context, AcademiaActivity::class.java)
                    // The "html" extra holds the newsId converted to a string, not HTML content.
                    intent.putExtra("html", academia.newsId.toString())
                    intent.putExtra("titulo", academia.header)
                    intent.putExtra("parent", academia.abstractText.toString())
                    intent.putExtra("ads", theAd)
                    context.startActivity(intent)
                }
            }
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AcademiaListViewHolder {

        // The row is inflated against the parent for its layout params, but left unattached for
        // the RecyclerView to add.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_academia_listadapter,parent,false)
        return AcademiaListViewHolder(view)

    }
}
