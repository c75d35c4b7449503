/*
 * Shows a list of DriverLicense objects in a RecyclerView, where each row is a key/value table
 * built from the license's JSON object plus three image buttons. The adapter owns the list: add,
 * clear, update and updateFilter change or replace it and then notify the RecyclerView.
 * onBindViewHolder takes the item at the position, hands it to the holder's bind and stores it as
 * the row view's tag. bind rebuilds the table and gives each button a new listener built from the
 * context and the license; the remove listener also gets the holder and the bound position.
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

import com.belreto.en.RallaVikToDo.documents.model.DriverLicense
import com.belreto.qbitsapp.todo.cams.R

import org.json.JSONException

class AdapterListDriverLicense(
    internal var mContext: Context,
    var listDocuments: ArrayList<DriverLicense>
) :
    RecyclerView.Adapter<AdapterListDriverLicense.DriverLicenseViewHolder>() {
    override fun getItemCount(): Int {
        return listDocuments.size
    }

    /**
     * Appends at the end and notifies the inserted index, the new size minus one.
     */
    fun add(driverLicense: DriverLicense) {
        listDocuments.add(listDocuments.size, driverLicense)
        notifyItemInserted(listDocuments.size - 1)
    }

    fun clear() {
        listDocuments!!.clear()

        notifyDataSetChanged()
    }

    fun update(listDocumentsAux: ArrayList<DriverLicense>) {
        // The caller's list is kept by reference, so later changes the caller makes to it reach
        // this adapter without any notify call.
        listDocuments = listDocumentsAux
        notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<DriverLicense>) {
        // updateFilter instead copies the elements into a fresh list, so a filtered result of,
        // say, 2 out of 5 licenses does not share storage with the caller's list.
        listDocuments = ArrayList()
        listDocuments!!.clear()
        listDocuments!!.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DriverLicenseViewHolder, position: Int) {
        val driverLicense = listDocuments!![position]
        holder.bind(driverLicense, mContext, position)
        holder.itemView.tag = driverLicense
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverLicenseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_documents, parent, false)
        return DriverLicenseViewHolder(view)
    }

    inner class DriverLicenseViewHolder(view: View) :
        RecyclerView.ViewHolder(
            view
        ) {
        @JvmField val adapter: AdapterListDriverLicense = this@AdapterListDriverLicense
        private val rootView: View
        private val tableDocument: TableLayout?
        private val imgDocument: ImageView?
        private val imgEdit: ImageView?
        private val imgRemove: ImageView?

        fun bind(
            driverLicense: DriverLicense,
            context: Context,
            position: Int
        ) {
            try {


                // The license is marked as rendered; its table is rebuilt on every bind.
                driverLicense.estado = true
                // Recycled rows still hold the previous license's TableRows, so they are removed
                // first; without this, rows from earlier binds would pile up in the table.
                tableDocument!!.removeAllViews()
                val keys = ArrayList<String>()
                val values = ArrayList<String>()
                val ItemObject = driverLicense.getJSONObject()
                // Keys come in the order the JSON object's iterator gives them. AuxKey is the
                // index of the key just added, which keeps keys and values parallel; getString
                // throws JSONException when a mapping is missing.
                val iterate = ItemObject.keys()
                var AuxKey = 0
                while (iterate.hasNext()) {
                    keys.add(iterate.next())
                    values.add(ItemObject.getString(keys[AuxKey]))
                    AuxKey++
                }
                // Each key becomes one TableRow of two TextViews; for example {"folio":"123"}
                // gives a row reading "folio: " and "123".
                for (i in 0..keys.size - 1) {
                    val tableRow = TableRow(context)
                    val key = TextView(context)
                    val value = TextView(context)
                    key.text = keys[i] + ": "
                    value.text = values[i]
                    tableRow.addView(key)
                    tableRow.addView(value)
                    tableDocument.addView(
                        tableRow,
                        TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT,
                            TableLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
                // Listeners are set again on every bind, so a recycled row acts on the license it
                // now shows rather than on the one it showed before.
                imgDocument!!.setOnClickListener(
                    DriverLicensePhotosClickListener(
                        context,
                        driverLicense
                    )
                )
                imgEdit!!.setOnClickListener(
                    DriverLicenseOpenClickListener(
                        context,
                        driverLicense
                    )
                )
                imgRemove!!.setOnClickListener(
                    DriverLicenseDeleteClickListener(
                        this,
                        context,
                        driverLicense,
                        position
                    )
                )
            } catch (e: JSONException) {
                // A JSONException stops the bind at that point: table rows added before it stay,
                // and any listener not yet set is left as it was.
                e.printStackTrace()
            }

        }

        init {
            rootView = view
            tableDocument = rootView.findViewById<TableLayout?>(R.id.table_document)
            imgDocument = rootView.findViewById<ImageView>(R.id.img_document)
            imgEdit = rootView.findViewById<ImageView>(R.id.img_edit)
            imgRemove = rootView.findViewById<ImageView>(R.id.img_remove)
        }
    }
}
