/*
 * Lists HealthInsurance records in a RecyclerView, using the same row layout as the document
 * lists. Each row shows a table built from the record's JSON keys and values, with photo, edit and
 * remove icons. Every read goes through the adapter's list: add appends and reports one insertion,
 * clear empties the list in place, update adopts the caller's list, and updateFilter copies it.
 * Each holder finds its views once, and each bind clears and rebuilds the table before it attaches
 * fresh listeners.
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

import com.belreto.en.RallaVikToDo.documents.model.HealthInsurance
import com.belreto.qbitsapp.todo.cams.R

import org.json.JSONException

class AdapterListHealthInsurance(internal var mContext: Context, var listDocuments: ArrayList<HealthInsurance>) : RecyclerView.Adapter<AdapterListHealthInsurance.HealthInsuranceHolder>() {

    fun add(healthInsurance: HealthInsurance) {
        // Adding at index size puts the record at the end, the same as a plain add.
        listDocuments.add(listDocuments.size, healthInsurance)
        // Reports the inserted index, size minus one: adding to 3 items reports 3,
        // not 4.
        notifyItemInserted(listDocuments.size - 1)
    }

    fun clear() {
        // Empties the current list object, so a list passed earlier through update is emptied for
        // its owner too.
        listDocuments.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listDocuments.size
    }

    fun update(listDocumentsAux: ArrayList<HealthInsurance>) {
        // Keeps a reference to the caller's list, so changes the caller makes later show up at the
        // next bind without a notification.
        listDocuments = listDocumentsAux
        notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<HealthInsurance>) {
        // Builds a separate list from the given records, so the caller can change its own list
        // freely.
        listDocuments = ArrayList()
        listDocuments.clear()
        listDocuments.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthInsuranceHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_documents, parent, false)
        return HealthInsuranceHolder(view)
    }

    override fun onBindViewHolder(holder: HealthInsuranceHolder, position: Int) {
        val healthInsurance = listDocuments.get(position)
        holder.bind(healthInsurance, mContext, position)
        // The tag gives code that has only the row view a way back to the record.
        holder.itemView.tag = healthInsurance
    }

    inner class HealthInsuranceHolder(private val that: View) : RecyclerView.ViewHolder(that) {
        @JvmField val adapter: AdapterListHealthInsurance = this@AdapterListHealthInsurance

        /**
         * Each view may be null if the layout lacks its id; bind dereferences them with !!.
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

        fun bind(healthInsurance: HealthInsurance, context: Context, position: Int) {
            try {
                // The table is filled every time a document is bound
                // Marked as rendered before the table is built.
                healthInsurance.estado = true
                // Removing old rows first keeps a recycled holder from showing the previous
                // record's fields under the new ones.
                tableDocument!!.removeAllViews()
                val listDocuments = ArrayList<String>()
                val listValues = ArrayList<String>()
                val jObject = healthInsurance.getJSONObject()
                val keysItr = jObject.keys()
                // count tracks the index of the newest key, keeping listValues in step with
                // listDocuments; after keys a and b, index 1 holds b and its value.
                var count = 0
                while (keysItr.hasNext()) {
                    listDocuments.add(keysItr.next())
                    listValues.add(jObject.getString(listDocuments[count]))
                    count++
                }
                // Rows follow the key order from keys(); a record with no keys leaves the table
                // empty.
                for (i in 0 until listDocuments.size) {
                    val tableRow = TableRow(context)
                    val textView_field = TextView(context)
                    val textView_values = TextView(context)

                    textView_field.text = listDocuments[i] + ": "
                    textView_values.text = listValues[i]
                    tableRow.addView(textView_field)
                    tableRow.addView(textView_values)

                    // Rows are sized to their content in both directions.
                    tableDocument.addView(tableRow, TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT))
                }
                // Photo and edit actions need only the context and the record.
                imgDocument!!.setOnClickListener(HealthInsurancePhotosClickListener(context, healthInsurance))
                imgEdit!!.setOnClickListener(HealthInsuranceOpenClickListener(context, healthInsurance))
                // Position is captured at each bind of this document.
                imgRemove!!.setOnClickListener(HealthInsuranceDeleteClickListener(this, context, healthInsurance, position))

            } catch (e: JSONException) {
                // Only a JSONException is caught and printed, and any listener setup after the
                // failing call does not happen on this bind.
                e.printStackTrace()
            }

        }
    }
}
