/*
 * Shows a list of Curp documents in a RecyclerView, and each row renders the Curp's JSON object as
 * a table of key and value rows. onBindViewHolder passes each Curp to CurpViewHolder.bind. bind
 * rebuilds the table and the photo, detail and delete listeners only when the Curp is unmarked or
 * is not the one tagged on that table. clear, add, updateFilter and update change listDocuments
 * and then notify RecyclerView.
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
import com.belreto.en.RallaVikToDo.documents.model.Curp
import com.belreto.qbitsapp.todo.cams.R
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class AdapterListCurp (internal var mContext: Context, var listDocuments: ArrayList<Curp>) : RecyclerView.Adapter<AdapterListCurp.CurpViewHolder>(){

    inner class CurpViewHolder(private var rootView: View) : RecyclerView.ViewHolder(rootView) {
        @JvmField val adapter: AdapterListCurp = this@AdapterListCurp
        /**
         * These views are nullable, but bind dereferences them with !!, so the item_documents
         * layout must contain all four ids.
         */
        private var tableDocument: TableLayout?
        private var imgDocument: ImageView?
        private var imgEdit: ImageView?
        private var imgRemove: ImageView?

        init {
            tableDocument = itemView.findViewById(R.id.table_document)
            imgDocument = itemView.findViewById(R.id.img_document)
            imgEdit = itemView.findViewById(R.id.img_edit)
            imgRemove = itemView.findViewById(R.id.img_remove)
        }

        fun bind(curp: Curp, context: Context, position: Int) {
            val keys: Iterator<String>
            var row: TableRow
            var tkey: TextView
            var value: TextView

            try {
                // estado marks a Curp whose table has already been built, so a later bind of it
                // to the same holder leaves the views untouched. It is set before building, so
                // after a JSONException the Curp stays marked and is not rebuilt.
                if (curp.estado==false || tableDocument!!.getTag() !== curp){
                    curp.estado=true
                    tableDocument!!.setTag(curp)
                    tableDocument!!.removeAllViews()
                    var arrayKey: MutableList<String> = mutableListOf()
                    var arrayValue: MutableList<String> = mutableListOf()
                    var json: JSONObject = curp.getJSONObject()
                    keys = json.keys()
                    // Keys and values are gathered in the order the JSONObject iterator yields
                    // them, and the shared index i keeps each pair aligned across both lists.
                    var i: Int = 0
                    while (keys.hasNext()) {
                        arrayKey.add(i,keys.next())
                        arrayValue.add(i, json.getString(arrayKey.get(i)))
                        i++
                    }
                    i=0
                    // Each pair becomes a TableRow of two TextViews; for example, key name with
                    // value X shows as "name: X".
                    while(i<arrayKey.size){
                        row = TableRow(context)
                        tkey = TextView(context)
                        value = TextView(context)
                        tkey.setText(arrayKey.get(i)+": ")
                        value.setText(arrayValue.get(i))

                        row.addView(tkey)
                        row.addView(value)
                        tableDocument!!.addView(row, TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT))
                        i++
                    }
                    // The table's view id is set to the adapter position at build time.
                    tableDocument!!.setId(position)

                    imgDocument!!.setOnClickListener(CurpPhotosClickListener(context, curp))

                    imgEdit!!.setOnClickListener(CurpDetailClickListener(context, curp))

                    // Listeners are set only on a rebuild, so a holder skipped by the check keeps
                    // the listeners, and the position, from its last build.
                    imgRemove!!.setOnClickListener(DeleteDocumentClickListener(this, context, curp, position))
                }
            } catch (e: JSONException) {
                // A JSONException ends the build early, and any rows added before it stay in the
                // table.
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurpViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_documents, parent, false)
        return CurpViewHolder(v)
    }

    override fun getItemCount(): Int {
        return listDocuments.size
    }

    override fun onBindViewHolder(holder: CurpViewHolder, position: Int) {
        val movieResponse = listDocuments.get(position)
        holder.bind(movieResponse, mContext, position)
    }

    fun clear() {
        listDocuments.clear()
        notifyDataSetChanged()
    }

    fun add(curp: Curp) {
        listDocuments.add(listDocuments.size, curp)
        // After the add, the new item's index is size - 1; with 3 items already present, the new
        // one is placed and announced at index 3.
        notifyItemInserted(listDocuments.size - 1)
    }

    fun updateFilter(listDocumentsAux: ArrayList<Curp>) {
        // Copies the elements into a new list, so the adapter no longer shares the caller's list.
        listDocuments = ArrayList()
        listDocuments.clear()
        listDocuments.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    fun update(listDocumentsAux: ArrayList<Curp>) {
        // Unlike updateFilter, this keeps the caller's list itself, so changes the caller later
        // makes to it appear on the next notify.
        listDocuments = listDocumentsAux
        notifyDataSetChanged()
    }
}
