/*
 * Lists Otros documents in a RecyclerView, each shown as an item_documents card whose table holds
 * one "key: value" row per field of the document's JSON object. onCreateViewHolder inflates the
 * card once per holder. onBindViewHolder reuses that card by passing the document at the position
 * to OtrosViewHolder.bind and then tagging the card with that document. The held list is shared by
 * all of these: getItemCount reads its size, and update, updateFilter, add and clear replace or
 * change it before notifying the view. Taps on a card's images go to photo, open and delete
 * listeners built for its document.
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

import com.belreto.en.RallaVikToDo.documents.model.Otros
import com.belreto.qbitsapp.todo.cams.R

import org.json.JSONException

class AdapterListOtros(
    internal var mContext: Context,
    var listDocuments: ArrayList<Otros>
) : RecyclerView.Adapter<AdapterListOtros.OtrosViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtrosViewHolder {

        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_documents, parent, false)
        return OtrosViewHolder(view)
    }

    override fun onBindViewHolder(holder: OtrosViewHolder, position: Int) {

        //obtener elemento
        val document: Otros = listDocuments[position]
        // bind builds the rows and listeners with the adapter's stored context, not the parent's.
        holder.bind(document, mContext, position)
        //asignar objeto al tag de la vista
        holder.itemView.tag = document
    }


    override fun getItemCount(): Int {

        return listDocuments.size
    }

    fun update(listDocumentsAux: ArrayList<Otros>){
        this.listDocuments = listDocumentsAux
        notifyDataSetChanged()
    }

    /**
     * Copies the given elements into a new list, so the adapter no longer shares the caller's
     * list, and a later clear() leaves the caller's list intact.
     */
    fun updateFilter(listDocumentsAux: ArrayList<Otros>){

        this.listDocuments = ArrayList()
        listDocuments.clear()
        listDocuments.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    fun add(document: Otros) {
        // Adds at the end; after the add, the new last index is what gets passed to notifyItemInserted.
        listDocuments.add(listDocuments.size, document)
        notifyItemInserted(listDocuments.size - 1)
    }

    /**
     * Empties whichever list is held; after update() that is the caller's own list.
     */
    fun clear() {
        listDocuments.clear()
        notifyDataSetChanged()
    }

    inner class OtrosViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        /**
         * Exposes the enclosing adapter as a plain Java field, so code that holds only this holder
         * can reach the adapter.
         */
        @JvmField val adapter: AdapterListOtros = this@AdapterListOtros

        private val rootView: View = that
        private val table: TableLayout? = itemView.findViewById(R.id.table_document)
        private val documentImage: ImageView? = itemView.findViewById(R.id.img_document)
        private val editImage: ImageView? = itemView.findViewById(R.id.img_edit)
        private val removeImage: ImageView? = itemView.findViewById(R.id.img_remove)

        fun bind(document: Otros, context: Context, pos:Int) {
            try {

                // a document is marked as rendered; it is filled in again on every bind
                if(!document.estado){
                    document.estado=true
                }
                table!!.removeAllViews()

                var x = 0
                val fieldName = ArrayList<Any>()
                val fieldValue = ArrayList<Any>()
                val data = document.getJSONObject()
                val iterator: Iterator<String> = data.keys()

                // getString returns each value in string form, so numbers and booleans show as
                // text, and a nested object or array shows as its JSON text.
                while (iterator.hasNext()) {
                    fieldName.add(iterator.next())
                    fieldValue.add(data.getString(fieldName[x] as String))
                    x++
                }

                x = fieldName.size-1

                if (x >= 0) {
                    // Each row gets two new TextViews, the key with a ": " suffix and then its
                    // value, with wrap-content sizing so each column fits its text.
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

                documentImage!!.setOnClickListener(OtrosPhotosClickListener(context, document))
                editImage!!.setOnClickListener(OtrosOpenClickListener(context, document))
                // pos is fixed when this card is bound; these listeners replace any that the
                // card's previous bind set.
                removeImage!!.setOnClickListener(OtrosDeleteClickListener(this,context, document, pos))

            } catch (ex: JSONException) {
                // Only JSON errors are handled here; they are printed, and the card keeps whatever
                // rows were added before the failure.
                ex.printStackTrace()
            }

        }

    }
}
