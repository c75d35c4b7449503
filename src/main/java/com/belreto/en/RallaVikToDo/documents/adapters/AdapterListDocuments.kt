package com.belreto.en.RallaVikToDo.documents.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.model.DocumentItem
import com.belreto.qbitsapp.todo.cams.R

/**
 * Shows a fixed menu of document categories, one row per category; row meaning is tied to list
 * position, not to item content.
 */
class AdapterListDocuments(internal var listaDocuments: ArrayList<DocumentItem>, var mContex: Context) :
    RecyclerView.Adapter<AdapterListDocuments.DocumentViewHolder>() {

    /**
     * Grows the view from nothing to full size around its own centre over one second (1000 ms);
     * not called within this adapter.
     */
    private fun setScaleAnimation(view: View) {
        val animation = ScaleAnimation(
            0f,
            1.0f,
            0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 1000
        view.startAnimation(animation)
    }

    override fun getItemCount(): Int {
        return listaDocuments.size
    }

    /**
     * Copies the given items into a fresh list, so later changes to the caller's list do not reach
     * the adapter until this is called again.
     */
    fun updateFilter(listDocumentsAux: ArrayList<DocumentItem>) {
        listaDocuments = ArrayList()
        listaDocuments.clear()
        listaDocuments.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    /**
     * The item is stored as the row's tag so code holding only the view can get back the bound
     * document.
     */
    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val documento = listaDocuments[position]
        holder.bind(documento, mContex, position)
        holder.itemView.tag = documento
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_documents, parent, false)
        return DocumentViewHolder(view)
    }

    /**
     * Holds one category row: icon, name and a count badge.
     */
    inner class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        @JvmField val adapter: AdapterListDocuments = this@AdapterListDocuments
        private val rootView: View
        private val thumbnail: ImageView
        val title: TextView
        private val badge: TextView

        /**
         * Position picks the icon, so reordering or filtering the list puts icons on the wrong
         * categories. Positions above 14 get no icon and keep whatever badge text the recycled
         * view last had.
         */
        fun bind(documento: DocumentItem, context: Context, position: Int) {
            title.setText(documento.name)
            // Badges are hidden with GONE, so every bind first sets them VISIBLE again before a
            // recycled row decides whether to hide its badge.
            badge.visibility = View.VISIBLE
            if (position == 0) {
                thumbnail.setImageResource(R.drawable.ic_pasaporte)
                // For most rows the field named type holds the count shown on the badge; zero or
                // negative hides the badge.
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
            } else if (position == 1) {
                // The visa row ignores the item's own count and reads the visa table directly, so
                // this row touches the database on every bind.
                thumbnail.setImageResource(R.drawable.ic_visa)

                // the visa badge shows the visa table's count
                val totalVisas = DocumentsDatabaseHelper.visaTable.getCount()
                // The !! throws if the count comes back null.
                if (totalVisas!! > 0) {
                    badge.text = ("" + totalVisas) // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
            } else if (position == 2) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_ine)
            } else if (position == 3) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_licencia)
            } else if (position == 4) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_curp)
            } else if (position == 5) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_segurocarro)
            } else if (position == 6) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_servmedicos)
            } else if (position == 7) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_tarjeta)
            } else if (position == 8) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_misequipos)
            } else if (position == 9) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_misvehiculos)
            } else if (position == 10) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_ico_facturas)
            } else if (position == 11) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_servicios)
            } else if (position == 12) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_ico_recetamedica)
            } else if (position == 13) {
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_ico_otrosdocumentos)
            } else if (position == 14) {
                badge.visibility = View.VISIBLE
                if (documento.type > 0) {
                    badge.text = "" + documento.type // show the total
                } else {
                    badge.visibility = View.GONE // if empty then, hide the textview.
                }
                thumbnail.setImageResource(R.drawable.ic_shoping_blue)
            }
            // A new listener is set on every bind so it carries the current position.
            rootView.setOnClickListener(DocumentClickListener(this, position, context))
        }

        init {
            rootView = view
            thumbnail = rootView.findViewById(R.id.thumbnail_next)
            // The title id comes from a different R class than the other views, so the layout must
            // use that package's id.
            title = rootView.findViewById(com.belreto.bsdn900wallet.R.id.title)
            badge = rootView.findViewById(R.id.badge_textview)
        }
    }
}
