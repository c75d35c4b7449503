/*
 * Lists CarInsurance records in item_documents rows, and each row shows a table of field-name and
 * value pairs taken from the record's JSON. The adapter owns listDocuments: add notifies one
 * inserted row, while clear, update and updateFilter redraw everything. Item ids and view types
 * both equal the position, so each position forms its own view type and a holder is reused only
 * for the same position. bind uses the record's estado flag and the row tag to skip rebuilding.
 * onBindViewHolder sets the tag after bind returns, so the skip can only happen on a later bind of
 * the same holder.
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

import com.belreto.en.RallaVikToDo.documents.model.CarInsurance
import com.belreto.qbitsapp.todo.cams.R

import org.json.JSONException

class AdapterListCarInsurance(internal var mContext: Context, var listDocuments: ArrayList<CarInsurance>) : RecyclerView.Adapter<AdapterListCarInsurance.CarInsuranceViewHolder>() {

    /**
     * With 3 items, the new record goes to index 3 and only row 3 is announced as inserted.
     */
    fun add(carInsurance: CarInsurance) {
        this.listDocuments.add(this.listDocuments.size, carInsurance)
        this.notifyItemInserted((this.listDocuments.size - 1))
    }

    fun clear() {
        this.listDocuments.clear()
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.listDocuments.size
    }

    /**
     * Unlike updateFilter, this keeps the caller's list object itself, so later changes to that
     * list are changes to the adapter's data.
     */
    fun update(listDocumentsAux: ArrayList<CarInsurance>) {
        this.listDocuments = listDocumentsAux
        this.notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<CarInsurance>) {
        this.listDocuments = ArrayList()
        this.listDocuments.clear()
        this.listDocuments.addAll(listDocumentsAux)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CarInsuranceViewHolder, position: Int) {
        val insurance = listDocuments[position]
        holder.bind(insurance, mContext,position)
        holder.itemView.tag = insurance
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarInsuranceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_documents, parent, false)
        return CarInsuranceViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * RecyclerView pools holders by view type, so a holder made for position 5 is only bound to
     * position 5 again.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class CarInsuranceViewHolder
    internal constructor(private val that: View) : RecyclerView.ViewHolder(that) {
        @JvmField val adapter: AdapterListCarInsurance = this@AdapterListCarInsurance

        private var tableLayout: TableLayout? = null
        private var documentImage: ImageView? = null
        private var editImage: ImageView? = null
        private var removeImage: ImageView? = null

        init {
            this.tableLayout = itemView.findViewById(R.id.table_document)
            this.documentImage = itemView.findViewById(R.id.img_document)
            this.editImage = itemView.findViewById(R.id.img_edit)
            this.removeImage = itemView.findViewById(R.id.img_remove)
        }

        fun bind(carInsurance: CarInsurance, context: Context,position:Int) {
            try {
                // estado marks a card already rendered; a second bind into the row that already
                // shows it returns early and keeps that row's table and listeners.
                if (carInsurance.estado && itemView.tag === carInsurance) {
                    return
                }
                carInsurance.estado= true
                // Rows from an earlier bind are removed first so fields do not pile up in the
                // table.
                tableLayout!!.removeAllViews()
                val lstNombre = ArrayList<String>()
                val lstValor = ArrayList<String>()
                val jsonObject = carInsurance.getJSONObject()
                val keys = jsonObject.keys()
                // Names and values are filled in step, sharing index i. For {"a":"x","b":2} the
                // rows read "a: x" and "b: 2", in the order keys() yields them, and getString
                // turns non-string values into text.
                var i = 0
                while (keys.hasNext()) {
                    lstNombre.add(keys.next())
                    lstValor.add(jsonObject.getString(lstNombre[i]))
                    i++
                }
                // An empty JSON object gives the range 0..-1, which adds no rows.
                for (j in 0..lstNombre.size - 1) {

                    val tableRow = TableRow(context)

                    val campo = TextView(context)
                    val value = TextView(context)
                    campo.text = lstNombre[j] + ": "
                    value.text = lstValor[j]
                    tableRow.addView(campo)
                    tableRow.addView(value)

                    tableLayout!!.addView(tableRow, TableLayout.LayoutParams(
                        TableLayout.LayoutParams.WRAP_CONTENT,
                        TableLayout.LayoutParams.WRAP_CONTENT
                    ))


                }

                // These listeners are set only after the whole table is built, so a JSONException
                // earlier skips them.
                documentImage!!.setOnClickListener(CarInsurancePhotosClickListener(context,carInsurance))

                editImage!!.setOnClickListener(SegAutoOpenClickListener(context,carInsurance))
                removeImage!!.setOnClickListener(CarInsuranceDeleteClickListener(this,context,carInsurance,position))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
