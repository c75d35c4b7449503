/*
 * Lists Facturas records in a RecyclerView. Each row is a table of field names and values taken
 * from the record's JSON form, plus photo, edit and remove icons. The adapter's list is the one
 * source for the count and for binding: add appends one item and reports only that insertion,
 * while clear, update and updateFilter change the list and redraw all rows. Holders look up their
 * views once, and every bind rebuilds the table and reattaches the three click listeners.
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

import com.belreto.en.RallaVikToDo.documents.model.Facturas
import com.belreto.qbitsapp.todo.cams.R

import org.json.JSONException

class AdapterListFacturasPolizas(internal var mContext: Context, var listDocuments: ArrayList<Facturas>) : RecyclerView.Adapter<AdapterListFacturasPolizas.FacturaHolder>() {

    fun add(fact: Facturas) {
        // Inserting at index size is the same as appending at the end.
        listDocuments.add(listDocuments.size, fact)
        // Notified with the index of the inserted item: after adding to 3 items the new item
        // sits at 3 and 3 is reported.
        notifyItemInserted(listDocuments.size - 1)
    }

    fun clear() {
        listDocuments.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listDocuments.size
    }

    fun update(listDocumentsAux: ArrayList<Facturas>) {
        // Stores the caller's list itself, not a copy, so later edits by the caller change what
        // the adapter holds without any notification.
        listDocuments = listDocumentsAux
        notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<Facturas>) {
        // Unlike update, copies the items into a new list, so the caller's list stays separate.
        listDocuments = ArrayList()
        listDocuments.clear()
        listDocuments.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacturaHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_documents, parent, false)
        return FacturaHolder(view)
    }

    override fun onBindViewHolder(holder: FacturaHolder, position: Int) {
        val facturas = listDocuments.get(position)
        holder.bind(facturas, mContext, position)
        // Tagging the row with its record lets code that only has the view find the Facturas it
        // shows.
        holder.itemView.tag = facturas
    }

    inner class FacturaHolder(private val that: View) : RecyclerView.ViewHolder(that) {
        @JvmField val adapter: AdapterListFacturasPolizas = this@AdapterListFacturasPolizas

        /**
         * Nullable because findViewById gives null when the layout lacks the id; bind asserts each
         * view with !!.
         */
        private val tableDocument: TableLayout?
        private val imgDocument: ImageView?
        private val imgEdit: ImageView?
        private val imgRemove: ImageView?

        init {
            tableDocument = itemView.findViewById(R.id.table_document)
            imgDocument = itemView.findViewById(R.id.img_document)
            imgEdit = itemView.findViewById(R.id.img_edit)
            imgRemove = itemView.findViewById(R.id.img_remove)
        }

        fun bind(fact: Facturas, context: Context, position: Int) {
            try {
                // The table is refilled on every bind, so a recycled holder shows this document.
                // The flag on the document records that it has been shown.
                fact.estado = true
                tableDocument!!.removeAllViews()
                // Field names and their values go into two lists that match index for index.
                val listDocuments = ArrayList<String>()
                val listValues = ArrayList<String>()
                val jObject = fact.getJSONObject()
                val keysItr = jObject.keys()
                // count is always the index of the key just added, so each value lines up with its
                // key: with keys folio and total, index 0 holds folio and its value, index 1 total
                // and its value.
                var count = 0
                while (keysItr.hasNext()) {
                    listDocuments.add(keysItr.next())
                    listValues.add(jObject.getString(listDocuments[count]))
                    count++
                }
                // One row per key, in the order keys() returned them, with a name column ending in
                // ": " and a value column.
                for (i in 0 until listDocuments.size) {
                    val tableRow = TableRow(context)
                    val textView_field = TextView(context)
                    val textView_values = TextView(context)

                    textView_field.text = listDocuments[i] + ": "
                    textView_values.text = listValues[i]

                    tableRow.addView(textView_field)
                    tableRow.addView(textView_values)


                    tableDocument.addView(tableRow, TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT))
                }
                // The photo and edit listeners get only the context and the record, not the
                // position.
                imgDocument!!.setOnClickListener(FacturasPhotosClickListener(context, fact))
                imgEdit!!.setOnClickListener(FacturasPolizasOpenClickListener(context, fact))
                // Listeners are set on every bind, so the captured position is the one last
                // bound.
                imgRemove!!.setOnClickListener(FacturasDeleteClickListener(this, context, fact, position))
            } catch (e: JSONException) {
                // A JSON error is only printed; every step after the failing call, including the
                // listener setup, is skipped for this bind.
                e.printStackTrace()
            }

        }
    }
}
