/*
 * Shows Visa documents in a RecyclerView, each item drawn as a table of key/value rows read from
 * its JSON, with buttons for photos, editing and deletion. The adapter's list methods change the
 * backing list and send the matching notify call. onBindViewHolder calls VisaViewHolder.bind
 * before tagging the view with the item. bind skips redrawing when that tag already matches an
 * item marked as drawn.
 */
package com.belreto.en.RallaVikToDo.documents.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.documents.model.Visa
import com.belreto.qbitsapp.todo.cams.R

import org.json.JSONException

/**
 * Adapter Visa RecyclerView.**/

class AdapterListVisa(internal var mContext: Context,
                      var listDocuments: ArrayList<Visa>)
    : RecyclerView.Adapter<AdapterListVisa.VisaViewHolder>() {

    fun add(visa: Visa) {
        // Inserts at the current size, so 3 items put the visa at index 3, the same index
        // notifyItemInserted reports.
        listDocuments.add(listDocuments.size, visa)
        notifyItemInserted(listDocuments.size - 1)
    }

    fun clear() {
        listDocuments.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listDocuments.size

    fun update(listDocumentsAux: ArrayList<Visa>) {
        // The adapter now uses the caller's list object itself, not a copy.
        listDocuments = listDocumentsAux
        notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<Visa>) {
        // A new list is filled, so the caller's list and this adapter's list stay separate.
        listDocuments = ArrayList()
        listDocuments.clear()
        listDocuments.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VisaViewHolder, i: Int) {
        val feed = listDocuments[i]
        holder.bind(feed, mContext, i)
        // Set after bind, so bind's identity check compares against the item this holder showed
        // last.
        holder.itemView.tag = feed
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): VisaViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_documents, parent, false)
        return VisaViewHolder(itemView)
    }

    inner class VisaViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        @JvmField val adapter: AdapterListVisa = this@AdapterListVisa
        private val rootView: View
        private val tableDocument: TableLayout?
        private val imgDocument: ImageView?
        private val imgEdit: ImageView?
        private val imgRemove: ImageView?

        init {
            rootView = that
            // All four views are nullable here but are used with !! in bind, so the layout must
            // contain these ids.
            this.tableDocument = itemView.findViewById(R.id.table_document)
            this.imgDocument = itemView.findViewById(R.id.img_document)
            this.imgEdit = itemView.findViewById(R.id.img_edit)
            this.imgRemove = itemView.findViewById(R.id.img_remove)
        }

        fun bind(visa: Visa, context: Context, i: Int) {
            try {
                // Skips items already bound to this same holder, which still shows their rows and
                // listeners.
                if (visa.estado && itemView.tag === visa) {
                    return
                }
                // estado is set before the JSON is read, so an item whose JSON fails still counts
                // as drawn, and a later bind of it to the same holder returns early.
                visa.estado = true
                //Cleaning the table in Visa Detail Sample if exist
                tableDocument!!.removeAllViews()
                // key and value grow together, one entry each per JSON property, keeping their
                // indexes aligned.
                val key = ArrayList<String>()
                var value: ArrayList<String>
                //Search the stored properties and add them to table
                run {
                    val jsonObject = visa.getJSONObject()
                    value = ArrayList()
                    val iterator = jsonObject.keys()
                    var index = 0
                    while (iterator.hasNext()) {
                        key.add(iterator.next())
                        value.add(jsonObject.getString(key[index]))
                        index++
                    }
                }
                // One row per property, e.g. number: X1, with the key followed by ": " in the
                // first column.
                for (index in key.indices) {
                    val row = TableRow(context)
                    val k = TextView(context)
                    val v = TextView(context)
                    k.text = key[index] + ": "
                    v.text = value[index]
                    row.addView(k)
                    row.addView(v)
                    tableDocument!!.addView(row, TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                            TableLayout.LayoutParams.WRAP_CONTENT))

                }
                imgDocument!!.setOnClickListener(VisaPhotosClickListener(context, visa))
                imgEdit!!.setOnClickListener(VisaOpenClickListener(context, visa))
                // Passes this holder and the position i from the time of binding.
                imgRemove!!.setOnClickListener(VisaDeleteClickListener(this, context, visa, i))

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
