/*
 * Shows Passport documents in a RecyclerView, each item drawn as a table of key/value rows read
 * from the document's JSON, plus image buttons for photos, editing and deletion. add, clear,
 * update and updateFilter change the backing list and then send the matching notify call.
 * onCreateViewHolder inflates item_documents for each new holder. onBindViewHolder hands the item
 * to PassportViewHolder.bind and then stores the item as the view's tag. This adapter's bind
 * rebuilds the table on every call.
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

import com.belreto.en.RallaVikToDo.documents.model.Passport
import com.belreto.qbitsapp.todo.cams.R

import org.json.JSONException

/**
 * Adapter Pasaporte RecyclerView.**/

class AdapterListPassport(internal var mContext: Context,
                          var listDocuments: ArrayList<Passport>)
    : RecyclerView.Adapter<AdapterListPassport.PassportViewHolder>() {

    fun add(passport: Passport) {
        // Appends at the end, so the reported position is the new last index: with 2 items the
        // passport lands at index 2 and item 2 is notified as inserted.
        listDocuments.add(listDocuments.size, passport)
        notifyItemInserted(listDocuments.size - 1)
    }

    fun clear() {
        listDocuments.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listDocuments.size

    fun update(listDocumentsAux: ArrayList<Passport>) {
        // Keeps the caller's list object rather than a copy, so later add or clear calls also
        // change that list.
        listDocuments = listDocumentsAux
        notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<Passport>) {
        // Fills a fresh list, so the caller's list is not shared with this adapter.
        listDocuments = ArrayList()
        listDocuments.clear()
        listDocuments.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PassportViewHolder, i: Int) {
        val feed = listDocuments[i]
        holder.bind(feed, mContext, i)
        holder.itemView.tag = feed
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PassportViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_documents, parent, false)
        return PassportViewHolder(itemView)
    }

    inner class PassportViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        @JvmField val adapter: AdapterListPassport = this@AdapterListPassport
        private val rootView: View
        private val tableDocument: TableLayout?
        private val imgDocument: ImageView?
        private val imgEdit: ImageView?
        private val imgRemove: ImageView?

        init {
            rootView = that
            // findViewById can return null, and bind dereferences these views with !!, so
            // item_documents must define all four ids.
            this.tableDocument = itemView.findViewById(R.id.table_document)
            this.imgDocument = itemView.findViewById(R.id.img_document)
            this.imgEdit = itemView.findViewById(R.id.img_edit)
            this.imgRemove = itemView.findViewById(R.id.img_remove)
        }

        fun bind(passport: Passport, context: Context, i: Int) {
            try {
                // The document is marked as rendered; its rows are rebuilt on every bind.
                passport.estado = true
                //Cleaning the table in Passport Detail Sample if exist
                tableDocument!!.removeAllViews()
                // key and value are parallel lists: entry n of each comes from the same JSON
                // property, which the row loop below depends on.
                val key = ArrayList<String>()
                var value: ArrayList<String>
                //Search the stored properties and add them to table
                run {
                    val jsonObject = passport.getJSONObject()
                    value = ArrayList()
                    val iterator = jsonObject.keys()
                    var index = 0
                    while (iterator.hasNext()) {
                        key.add(iterator.next())
                        value.add(jsonObject.getString(key[index]))
                        index++
                    }
                }
                // Each property becomes one row; for example, a property number with value X1
                // shows as "number: " next to "X1".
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
                imgDocument!!.setOnClickListener(PassportPhotosClickListener(context, passport))
                imgEdit!!.setOnClickListener(PasaporteOpenClickListener(context, passport))
                // i is the position at the time of binding, passed to the delete listener together
                // with this holder.
                imgRemove!!.setOnClickListener(PassportDeleteClickListener(this, context, passport, i))

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
