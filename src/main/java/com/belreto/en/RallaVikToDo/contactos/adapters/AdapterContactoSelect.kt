/*
 * Shows SelectableContact entries as rows with a name and an avatar, and remembers which row was last drawn
 * as selected. ViewHolder is an inner class so that it can write the adapter's positionAux, and
 * the adapter's list property reads the contact at that index for the hosting screen. Binding a
 * row attaches a click listener, draws the highlight from the contact's isSelect flag and then
 * clears the flag.
 */
package com.belreto.en.RallaVikToDo.contactos.adapters

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.contactos.model.SelectableContact
import com.belreto.qbitsapp.todo.cams.R

import de.hdodenhof.circleimageview.CircleImageView

class AdapterContactoSelect(internal var context: Context, internal var listContacts: ArrayList<SelectableContact>) : RecyclerView.Adapter<AdapterContactoSelect.ViewHolder>() {
    /**
     * Starts at 0 and is never reset when a row is drawn unselected. The list property indexes
     * listContacts with it, so reading list on an empty list throws IndexOutOfBoundsException.
     */
    var positionAux = 0

    val list: SelectableContact
        get() = listContacts[positionAux]

    override fun getItemCount(): Int {
        return listContacts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = listContacts[position]
        holder.onBinTo(list, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contacto_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(var that: View) : RecyclerView.ViewHolder(that) {
        /** The adapter this holder belongs to, for the Java click listeners. */
        @JvmField val adapter = this@AdapterContactoSelect
        var mTextView: TextView? = null
        var mStatusTextView: TextView? = null
        var mAvatar: CircleImageView? = null

        // Highlights the item and remembers its position when selected
        fun SeleccionItem(estado: Boolean, Position: Int) {
            // Both branches replace the background with a new rounded rectangle. A selected row
            // gets a fill and outline in one colour, and an unselected row gets a translucent fill
            // with a transparent stroke.
            if (estado) {
                positionAux = Position
                val gd = GradientDrawable()
                gd.shape = GradientDrawable.RECTANGLE
                gd.setColor(Color.parseColor("#3E6995")) //fondo
                gd.setStroke(4, Color.parseColor("#3E6995")) //borde
                gd.cornerRadius = 15f
                that.background = gd
                that.isSelected = true
                that.background = gd
            } else {
                that.isSelected = false
                val gd = GradientDrawable()
                gd.shape = GradientDrawable.RECTANGLE
                gd.setColor(Color.parseColor("#25AEAEAF")) //fondo
                gd.setStroke(4, Color.TRANSPARENT) //borde
                gd.cornerRadius = 15f
                that.background = gd
            }
        }

        fun onBinTo(contato: SelectableContact, context: Context, position: Int) {
            var name = ""
            // The first name is trimmed of characters up to and including space, and a separating
            // space is added only if the result is non-empty. For example, " Ana " and "Ruiz" give
            // "Ana Ruiz", and a null first name with "Ruiz" gives "Ruiz".
            if (contato.getName() != null) name = contato.getName().trim { it <= ' ' }
            name += if (name != "") " " else ""
            name += if (contato.getLastName() != null) contato.getLastName() else ""
            mTextView!!.text = name
            mStatusTextView!!.text = " "
            if (contato.getPhoto() != null) {
                val bmp = BitmapFactory.decodeByteArray(contato.getPhoto(), 0, contato.getPhoto().size)
                mAvatar!!.setImageBitmap(bmp)
            } else {
                mAvatar!!.setImageResource(R.drawable.no_picture)
            }
            that.setOnClickListener(ContactSelectClickListener(this, contato, position))
            SeleccionItem(contato.isSelect, position)
            // Clearing the flag right after drawing means the highlight shows for one bind only. A
            // later rebind of this contact draws it unselected unless the flag is set again.
            contato.isSelect = false
        }

        init {
            mTextView = itemView.findViewById<View>(R.id.contact_username) as TextView
            mStatusTextView = itemView.findViewById<View>(R.id.item_subtitle) as TextView
            mAvatar = itemView.findViewById<View>(R.id.contact_avatar) as CircleImageView
        }
    }
}
