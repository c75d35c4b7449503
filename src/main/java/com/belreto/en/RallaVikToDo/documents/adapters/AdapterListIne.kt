/*
 * Shows a list of Ine documents in a RecyclerView as item_documents cards, one per document, and
 * fills each card's table with the document's JSON fields as "key: value" rows. The adapter holds
 * the list, and the holder does the rendering: onBindViewHolder picks the document at the position
 * and hands it, the adapter's context and the position to bind. update, updateFilter, add and
 * clear change the held list and then notify the RecyclerView, so list changes should go through
 * them. Each bind also sets the document's estado flag and attaches photo, open and delete
 * listeners to the card's three images.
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

import com.belreto.en.RallaVikToDo.documents.model.Ine
import com.belreto.qbitsapp.todo.cams.R

import org.json.JSONException

class AdapterListIne(
    internal var mContext: Context,
    var listDocuments: ArrayList<Ine>
) : RecyclerView.Adapter<AdapterListIne.IneViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IneViewHolder {

        // attachToRoot is false because RecyclerView adds the inflated item to itself when it lays
        // it out.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_documents, parent, false)
        return IneViewHolder(view)
    }

    override fun onBindViewHolder(holder: IneViewHolder, position: Int) {

        //obtener elemento
        val document: Ine = listDocuments[position]
        holder.bind(document, mContext, position)
        //asignar objeto al tag de la vista
        holder.itemView.tag = document
    }


    override fun getItemCount(): Int {

        return listDocuments.size
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up here,
     * and clear() will empty that same list.
     */
    fun update(listDocumentsAux: ArrayList<Ine>){
        this.listDocuments = listDocumentsAux
        notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<Ine>){

        this.listDocuments = ArrayList()
        listDocuments.clear()
        listDocuments.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    fun add(document: Ine) {
        // With three documents, the new one goes at index 3, and only that index is announced, so
        // the existing items are not rebound.
        listDocuments.add(listDocuments.size, document)
        notifyItemInserted(listDocuments.size - 1)
    }

    fun clear() {
        listDocuments.clear()
        notifyDataSetChanged()
    }

    inner class IneViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        @JvmField val adapter: AdapterListIne = this@AdapterListIne

        private val rootView: View = that
        /**
         * Each lookup may return null if the inflated layout lacks the id; bind dereferences them
         * with !!, and its JSONException handler does not catch the resulting
         * NullPointerException.
         */
        private val table: TableLayout? = itemView.findViewById(R.id.table_document)
        private val documentImage: ImageView? = itemView.findViewById(R.id.img_document)
        private val editImage: ImageView? = itemView.findViewById(R.id.img_edit)
        private val removeImage: ImageView? = itemView.findViewById(R.id.img_remove)

        fun bind(document: Ine, context: Context, pos:Int) {
            try {

                // the document is marked as rendered
                document.estado=true
                // Clearing first matters because a recycled holder still carries the rows of the
                // document it showed before.
                table!!.removeAllViews()

                var x = 0
                val fieldName = ArrayList<Any>()
                val fieldValue = ArrayList<Any>()
                val data = document.getJSONObject()
                val iterator: Iterator<String> = data.keys()

                // Collects keys and their string values in parallel lists, in the order
                // data.keys() yields them; x stays equal to the number collected so far.
                while (iterator.hasNext()) {
                    fieldName.add(iterator.next())
                    fieldValue.add(data.getString(fieldName[x] as String))
                    x++
                }

                // For an object with keys nombre and fecha, x becomes 1 and the loop adds two
                // rows; for an empty object x is -1 and no row is added.
                x = fieldName.size-1

                if (x >= 0) {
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

                documentImage!!.setOnClickListener(InePhotosClickListener(context, document))
                editImage!!.setOnClickListener(IneOpenClickListener(context, document))
                // The delete listener gets this holder and the position as of this bind. Listeners
                // are set only after the table is filled, so a JSONException skips them.
                removeImage!!.setOnClickListener(IneDeleteClickListener(this,context, document, pos))

            } catch (ex: JSONException) {
                ex.printStackTrace()
            }

        }

    }
}
