/*
 * Renders Servicios documents as RecyclerView cards laid out from item_documents, each card
 * listing the document's JSON fields as "key: value" table rows. Control runs from
 * onBindViewHolder, which fetches the document at the position, to PagoServiciosViewHolder.bind.
 * bind rebuilds the table, sets the document's estado flag and attaches photo, open and delete
 * listeners. The adapter's list is the single source for positions and the item count. update,
 * updateFilter, add and clear each change that list and notify the RecyclerView in the same call.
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

import com.belreto.en.RallaVikToDo.documents.model.Servicios
import com.belreto.qbitsapp.todo.cams.R

import org.json.JSONException

class AdapterListPagoServicios(
    internal var mContext: Context,
    var listDocuments: ArrayList<Servicios>
) : RecyclerView.Adapter<AdapterListPagoServicios.PagoServiciosViewHolder>() {


    /**
     * Called only when no recycled holder fits; the per-document work is left to bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagoServiciosViewHolder {

        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_documents, parent, false)
        return PagoServiciosViewHolder(view)
    }

    override fun onBindViewHolder(holder: PagoServiciosViewHolder, position: Int) {

        //obtener elemento
        val document: Servicios = listDocuments[position]
        holder.bind(document, mContext, position)
        //asignar objeto al tag de la vista
        holder.itemView.tag = document
    }


    override fun getItemCount(): Int {

        // Reads the size on each call, so it reflects whichever list update or updateFilter last
        // assigned.
        return listDocuments.size
    }

    /**
     * The list is stored by reference; notifyDataSetChanged rebinds every visible card because it
     * does not say which items changed.
     */
    fun update(listDocumentsAux: ArrayList<Servicios>){
        this.listDocuments = listDocumentsAux
        notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<Servicios>){

        // A new list is assigned before copying, so the argument list is never held, and the
        // caller can change it without affecting this adapter.
        this.listDocuments = ArrayList()
        listDocuments.clear()
        listDocuments.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    fun add(document: Servicios) {
        // Appending at index size is a plain append: from 5 items the document lands at index 5,
        // and index 5 is the one notified.
        listDocuments.add(listDocuments.size, document)
        notifyItemInserted(listDocuments.size - 1)
    }

    fun clear() {
        listDocuments.clear()
        notifyDataSetChanged()
    }

    inner class PagoServiciosViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        @JvmField val adapter: AdapterListPagoServicios = this@AdapterListPagoServicios

        private val rootView: View = that
        private val table: TableLayout? = itemView.findViewById(R.id.table_document)
        private val documentImage: ImageView? = itemView.findViewById(R.id.img_document)
        private val editImage: ImageView? = itemView.findViewById(R.id.img_edit)
        private val removeImage: ImageView? = itemView.findViewById(R.id.img_remove)

        fun bind(document: Servicios, context: Context, pos:Int) {
            try {

                // the document is marked as rendered; its rows are rebuilt on every bind
                document.estado=true
                table!!.removeAllViews()

                var x = 0
                val fieldName = ArrayList<Any>()
                val fieldValue = ArrayList<Any>()
                val data = document.getJSONObject()
                val iterator: Iterator<String> = data.keys()

                // The loop walks the keys once; x indexes the name just added, so the matching
                // value is read for it.
                while (iterator.hasNext()) {
                    fieldName.add(iterator.next())
                    fieldValue.add(data.getString(fieldName[x] as String))
                    x++
                }

                x = fieldName.size-1

                if (x >= 0) {
                    // One TableRow is added for every index from 0 to x, so the row count equals
                    // the field count.
                    for (i in 0..x) {
                        val row = TableRow(context)
                        val minuend = TextView(context)
                        val subtrahend = TextView(context)
                        minuend.text = fieldName[i].toString() + ": "
                        subtrahend.text = fieldValue[i].toString()
                        row.addView(minuend)
                        row.addView(subtrahend)
                        table!!.addView(row, TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT))
                    }
                }

                // Each listener is built with this card's document, so taps act on the document
                // bound last, not on one this recycled view showed earlier.
                documentImage!!.setOnClickListener(ServiciosPhotosClickListener(context, document))
                editImage!!.setOnClickListener(ServiciosOpenClickListener(context, document))
                removeImage!!.setOnClickListener(ServicioDeleteClickListener(this,context, document, pos))

            } catch (ex: JSONException) {
                // A JSONException is printed and bind ends; listeners are not attached on that
                // path.
                ex.printStackTrace()
            }

        }

    }
}
