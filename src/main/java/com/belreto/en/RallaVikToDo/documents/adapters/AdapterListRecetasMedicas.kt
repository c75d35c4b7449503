/*
 * Shows Recetas documents in a RecyclerView, each item drawn as a table of key/value rows taken
 * from the document's JSON, with image buttons for photos, editing and deletion. The list methods
 * change the backing list and notify the adapter. onBindViewHolder calls RecetasViewHolder.bind
 * and only then tags the view with the item. bind uses that tag and the item's estado flag to skip
 * redrawing an item its holder already shows.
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

import com.belreto.en.RallaVikToDo.documents.model.Recetas
import com.belreto.qbitsapp.todo.cams.R

import org.json.JSONException

/**
 * Adapter Recetas RecyclerView.**/

class AdapterListRecetasMedicas(internal var mContext: Context,
                                var listDocuments: ArrayList<Recetas>)
    : RecyclerView.Adapter<AdapterListRecetasMedicas.RecetasViewHolder>() {

    fun add(fact: Recetas) {
        listDocuments.add(listDocuments.size, fact)
        notifyItemInserted(listDocuments.size - 1)
    }

    fun clear() {
        listDocuments.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listDocuments.size

    fun update(listDocumentsAux: ArrayList<Recetas>) {
        // Holds the caller's own list object, so clear and add change that list as well.
        listDocuments = listDocumentsAux
        notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<Recetas>) {
        // Copies into a fresh list, so later changes here leave the caller's list untouched.
        listDocuments = ArrayList()
        listDocuments.clear()
        listDocuments.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecetasViewHolder, i: Int) {
        val feed = listDocuments[i]
        holder.bind(feed, mContext, i)
        // Because the tag is set after bind, bind sees the item this holder showed last, or null
        // on the holder's first bind.
        holder.itemView.tag = feed
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecetasViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_documents, parent, false)
        return RecetasViewHolder(itemView)
    }

    inner class RecetasViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        @JvmField val adapter: AdapterListRecetasMedicas = this@AdapterListRecetasMedicas
        private val rootView: View
        private val tableDocument: TableLayout?
        private val imgDocument: ImageView?
        private val imgEdit: ImageView?
        private val imgRemove: ImageView?

        init {
            rootView = that
            this.tableDocument = itemView.findViewById(R.id.table_document)
            this.imgDocument = itemView.findViewById(R.id.img_document)
            this.imgEdit = itemView.findViewById(R.id.img_edit)
            this.imgRemove = itemView.findViewById(R.id.img_remove)
        }

        fun bind(fact: Recetas, context: Context, i: Int) {
            try {
                // An item already bound to this same holder is skipped, so the holder keeps its
                // earlier table and listeners for it.
                if (fact.estado && itemView.tag === fact) {
                    // For example, if a holder showed receta R and is bound to R again, the tag is
                    // R and estado is true, so nothing is redrawn. A holder that last showed a
                    // different item continues and redraws.
                    return
                }
                fact.estado = true
                //Cleaning the table in Recetas Detail Sample if exist
                tableDocument!!.removeAllViews()
                // Parallel lists: index n in key and in value describe the same JSON property.
                val key = ArrayList<String>()
                var value: ArrayList<String>
                //Search the stored properties and add them to table
                run {
                    val jsonObject = fact.getJSONObject()
                    value = ArrayList()
                    val iterator = jsonObject.keys()
                    var index = 0
                    while (iterator.hasNext()) {
                        key.add(iterator.next())
                        // Each key comes straight from the object's own iterator, so the matching
                        // getString call looks up a key the object contains.
                        value.add(jsonObject.getString(key[index]))
                        index++
                    }
                }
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
                imgDocument!!.setOnClickListener(RecetasPhotosClickListener(context, fact))
                imgEdit!!.setOnClickListener(RecetasMedicasOpenClickListener(context, fact))
                // The delete listener receives this holder and the position i from the time of
                // binding.
                imgRemove!!.setOnClickListener(RecetaDeleteClickListener(this, context, fact, i))

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
