/*
 * Shows a list of Document entries as card rows in a RecyclerView, with one ViewHolder per row
 * inflated from item_card_custom. onBindViewHolder passes each Document to ViewHolder.onBinTo.
 * That method fills the read-only fields, picks the status and lock icons, and attaches delete,
 * edit and lock listeners that receive the holder, the Document and its position. bovedaCardList
 * is changed through add, removeItem, update, delete and updateFilter, and each is followed by a
 * RecyclerView notify call. showCardNumber stores one revealed number and its position in shared
 * adapter fields, which the next full rebind reads.
 */
package com.belreto.en.RallaVikToDo.documents.adapters

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.pagos.service.PaymentCallback
import com.belreto.qbitsapp.todo.cams.R
import java.util.ArrayList

class AdapterListCreditCardContacts (var bovedaCardList: ArrayList<Document>, var mContex: Context, var result: PaymentCallback) : RecyclerView.Adapter<AdapterListCreditCardContacts.ViewHolder>() {
    /**
     * Position of the row that should show tempCard; it stays null until showCardNumber is first
     * called, so no row matches before then.
     */
    var tempPosition: Int? = null
    /**
     * Number revealed by showCardNumber; while it is empty every row shows its document id, and
     * onBinTo reads it with !!, so it must not be set to null.
     */
    var tempCard: String? = ""

    inner class ViewHolder(var that: View) : RecyclerView.ViewHolder(that) {
        /**
         * Gives code that holds only the ViewHolder a way to reach the enclosing adapter.
         */
        @JvmField val adapter: AdapterListCreditCardContacts = this@AdapterListCreditCardContacts
        var icondelete: ImageView
        var show: ImageView
        var phone: TextView
        var name: TextView
        var por: TextView
        var cant: EditText
        var txtpin: TextView
        var alias: EditText
        var lock: ImageView
        var iconEdit: ImageView
        var imgBloqueos: ImageView

        init {
            icondelete = that.findViewById(R.id.thumbnail_delete)
            show = that.findViewById(R.id.show)
            phone = that.findViewById(R.id.phone)
            name = itemView.findViewById(R.id.name)
            por = itemView.findViewById(R.id.by)
            cant = itemView.findViewById(R.id.cant)
            txtpin = itemView.findViewById(R.id.txtpin)
            alias = itemView.findViewById(R.id.alias)
            lock = itemView.findViewById(R.id.lock)
            iconEdit = itemView.findViewById(R.id.thumbnail_edit)
            imgBloqueos = itemView.findViewById(R.id.imgBloqueo)
        }

        @SuppressLint("MissingPermission")
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        fun onBinTo(bovedaCard: Document, context: Context, position: Int) {
            // The revealed card number is shown only on the row it was requested for
            if (tempCard!!.length == 0 || tempPosition != position) {
                alias.setText(bovedaCard.getDocumentId())
            } else {
                alias.setText(tempCard)
            }

            // The alias and amount EditTexts are disabled, so the row is display only and their
            // text is set solely by this method.
            alias.setEnabled(false)
            // Types 0, 1 and 2 each pick a status icon; any other value sets none, so a recycled
            // row keeps the icon from the item it showed before.
            if (bovedaCard.getType() == 0) {
                show.setImageResource(R.drawable.clock)
            } else if (bovedaCard.getType() == 1) {
                show.setImageResource(R.drawable.check_gray)
            } else if (bovedaCard.getType() == 2) {
                show.setImageResource(R.drawable.check_all)
            }
            Logger.d("Valor: "+bovedaCard.getNotes())
            name.setText(bovedaCard.getName())
            por.setText(bovedaCard.getHolder())
            cant.setText(bovedaCard.getNotes())
            cant.setEnabled(false)


            val spn = SpannableStringBuilder()
            var s: Int
            var e: Int
            // Expiration is compared with the string "4": that value gets the closed lock, and
            // anything else, null included, gets the open lock.
            if (bovedaCard.getExpiration() == "4") {
                imgBloqueos.setImageResource(R.drawable.ic_baseline_lock_blue)
            } else {
                imgBloqueos.setImageResource(R.drawable.ic_baseline_lock_open_blue)
            }
            // Appending an empty string leaves s at 0, so s and e bound exactly the masked
            // characters and the red span covers only them.
            spn.append("")
            s = spn.length
            spn.append("* * * *")
            e = spn.length
            spn.setSpan(ForegroundColorSpan(Color.RED), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtpin.setText(spn)


            // Listeners are created anew on every bind with the current position, so a click acts
            // on the row as it was last bound.
            icondelete.setOnClickListener(
                ContactActionOneClickListener(
                    this,
                    bovedaCard,
                    position
                )
            )

            iconEdit.setOnClickListener(
                ContactActionTwoClickListener(
                    this,
                    bovedaCard,
                    position
                )
            )

            imgBloqueos.setOnClickListener(
                CreditCardClickListener(
                    this,
                    bovedaCard,
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_custom, parent, false)
        return ViewHolder(v)

    }

    override fun getItemCount(): Int {
        return bovedaCardList.size
    }


    /**
     * Copies the given elements into a fresh list, so later changes to listDocumentsAux do not
     * reach the adapter.
     */
    fun updateFilter(listDocumentsAux: ArrayList<Document>) {
        bovedaCardList = ArrayList()
        bovedaCardList.clear()
        bovedaCardList.addAll(listDocumentsAux)
        notifyDataSetChanged()
    }

    /**
     * Grows the view from zero to full size around its centre over 1000 ms.
     */
    private fun setScaleAnimation(view: View) {
        val anim = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 1000
        view.startAnimation(anim)
    }

    /**
     * Position must lie inside the list, or removeAt throws IndexOutOfBoundsException;
     * notifyItemRemoved lets RecyclerView animate just that row.
     */
    fun removeItem(position: Int) {
        bovedaCardList.removeAt(position)
        notifyItemRemoved(position)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val movieResponse = bovedaCardList.get(position)
        holder.onBinTo(movieResponse, mContex, position)
        // The tag keeps the bound Document on the item view.
        holder.itemView.setTag(movieResponse)
    }

    /**
     * The full refresh rebinds every row, so a previously revealed row goes back to its document
     * id. For example, showCardNumber(n, 2) shows n only at position 2.
     */
    fun showCardNumber(card: String, position: Int) {
        tempCard = card
        tempPosition = position
        notifyDataSetChanged()
    }

    fun add(bovedaCard: Document) {
        // Adding at index size appends to the end, and a full refresh is sent rather than an
        // insert notice.
        bovedaCardList.add(bovedaCardList.size, bovedaCard)
        notifyDataSetChanged()
    }

    /**
     * Matches by getUuidMount and redraws each matching row from the Document already in the list;
     * the passed object itself is not stored.
     */
    fun update(mount: Document) {
        var indice = 0
        for (m in bovedaCardList) {
            if (m.getUuidMount() == mount.getUuidMount()) {
                val current = bovedaCardList[indice]
                notifyItemChanged(indice)
            }

            indice++
        }
    }

    /**
     * Removes only the first row whose getUuidMount matches. The break is needed because
     * continuing the for loop after removeAt would make the iterator throw
     * ConcurrentModificationException.
     */
    fun delete(mount: Document) {
        var indice = 0
        for (m in bovedaCardList) {
            if (m.getUuidMount() == mount.getUuidMount()) {
                bovedaCardList.removeAt(indice)
                notifyItemRemoved(indice)
                break
            }

            indice++
        }
    }
}
