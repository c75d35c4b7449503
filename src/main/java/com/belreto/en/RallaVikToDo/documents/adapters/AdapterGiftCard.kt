/*
 * Shows a scrolling list of BovedaCard rows inflated from item_giftcard, and the adapter owns the
 * backing list. add appends one card and updateFilter replaces the contents, and both redraw every
 * row. On each bind the holder sets which action icons show from status, shows a balance line when
 * isArchived is set, and picks the lock icon from priority. It then looks up the card's purse
 * documents by bovedaCardID to show a count badge, and last attaches click listeners that receive
 * the holder, the card and the bind-time position.
 */
package com.belreto.en.RallaVikToDo.documents.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.pagos.service.PaymentCallback
import com.belreto.qbitsapp.todo.cams.R

import java.text.DecimalFormat

class AdapterGiftCard (var bovedaCardList: ArrayList<BovedaCard>, var mContex: Context,var result:PaymentCallback) : RecyclerView
.Adapter<AdapterGiftCard.ViewHolder>() {

    // Inserting at index size appends to the end, and the whole list is redrawn rather than one
    // inserted row.
    fun add(bovedaCard: BovedaCard) {
        this.bovedaCardList.add(this.bovedaCardList.size, bovedaCard)
        this.notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return this.bovedaCardList.size
    }


    // The entries are copied into a fresh ArrayList, so later changes to listDocumentsAux do not
    // change what the adapter shows.
    fun updateFilter(listDocumentsAux: ArrayList<BovedaCard>) {
        this.bovedaCardList = ArrayList()
        this.bovedaCardList.clear()
        this.bovedaCardList.addAll(listDocumentsAux)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val i_ = bovedaCardList[position]
        holder.onBinTo(i_, mContex,position)
        // The row view carries the bound card as its tag, so code that holds only the view can get
        // the card back.
        holder.itemView.tag = i_
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_giftcard, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Listeners receive this holder, and this field gives them the owning adapter.
         */
        @JvmField val adapter: AdapterGiftCard = this@AdapterGiftCard
        var txtAlias: TextView = view.findViewById<View>(R.id.txtAliasGift) as TextView
        var imgFondeo: ImageView = view.findViewById<View>(R.id.imgFondeo) as ImageView
        var imgRecarga: ImageView = view.findViewById<View>(R.id.imgRecarga) as ImageView
        var imgDelete: ImageView = view.findViewById<View>(R.id.imgDelete) as ImageView
        var txtAmountGift: TextView = view.findViewById<View>(R.id.txtAmountGift) as TextView
        var layout_purse: LinearLayout = view.findViewById<View>(R.id.layout_purse) as LinearLayout
        val img_produc: ImageView = view.findViewById<View>(R.id.icon_badge_textview) as ImageView
        val txtv_produc: TextView = view.findViewById<View>(R.id.nombre_badge_textview) as TextView
        val txtTotalPurse: TextView = view.findViewById<View>(R.id.badge_textview) as TextView
        val imgMovements: ImageView = view.findViewById<View>(R.id.imgMovements) as ImageView
        val imgBloqueos: ImageView = view.findViewById<View>(R.id.imgBloqueo) as ImageView
        val imgEdit: ImageView = view.findViewById<View>(R.id.imgEdit) as ImageView
        val imgBalace: ImageView = view.findViewById<View>(R.id.imgBalace) as ImageView
        val layoutBalance: LinearLayout = view.findViewById<View>(R.id.layoutBalance) as LinearLayout
        val txtAmountCard: TextView = view.findViewById<View>(R.id.txtAmountCard) as TextView
        fun onBinTo(
            bovedaCard: BovedaCard, context: Context,position: Int
        ) {

            // The "0.00" pattern always gives two decimals, e.g. 5 becomes "5.00".
            val dec = DecimalFormat("0.00")
            txtAlias.text = bovedaCard.description
            // Status 1 hides every action icon, status 2 shows only imgRecarga, and any other
            // value shows imgFondeo, imgMovements and imgRecarga. txtAmountGift is hidden in all
            // three cases. Whether layout_purse shows is decided by the purse lookup below, which
            // runs after this.
            if (bovedaCard.status == 1) {
              imgFondeo.visibility = View.GONE
                imgRecarga.visibility = View.GONE
                layout_purse.visibility = View.GONE
                txtAmountGift.visibility = View.GONE
                imgMovements.visibility = View.GONE
            } else if (bovedaCard.status == 2) {
                imgRecarga.visibility = View.VISIBLE
                imgFondeo.visibility = View.GONE
                layout_purse.visibility = View.GONE
                txtAmountGift.visibility = View.GONE
                imgMovements.visibility = View.GONE
            } else {
                imgFondeo.visibility = View.VISIBLE
                txtAmountGift.visibility = View.GONE
                imgMovements.visibility = View.VISIBLE
                imgRecarga.visibility = View.VISIBLE
            }
            if (bovedaCard.isArchived) {
                txtAmountCard.visibility = View.VISIBLE
            // number is divided by 100, so 12345 gives 123.45, shown as "Saldo $ 123.45".
            val monto=bovedaCard.number.toDouble()/100
            txtAmountCard.text="Saldo $ "+dec.format(monto)

            } else {
                txtAmountCard.visibility = View.GONE
                // The text is cleared so a reused row does not keep the balance of the card it
                // showed before.
                txtAmountCard.text=""
            }
            // Priority 4 shows the locked icon and every other value shows the open one.
            if (bovedaCard.priority == 4) {
            imgBloqueos.setImageResource(R.drawable.ic_baseline_lock_blue)
            } else {
            imgBloqueos.setImageResource(R.drawable.ic_baseline_lock_open_blue)
            }
            // This lookup runs on every bind. Its result overrides any layout_purse visibility set
            // by the status branches above, so a card with status 1 still shows the purse row when
            // purses exist.
            val purseList:ArrayList<Document> = DocumentsDatabaseHelper.moneyTable.getAllMoney(bovedaCard.bovedaCardID)
            if (purseList.size > 0) {
                layout_purse.visibility = View.VISIBLE
                img_produc.setImageResource(R.drawable.ic_brazalete_blue)
                txtv_produc.visibility = View.GONE
                // The badge text is the number of purse documents found, e.g. 3 documents show
                // "3".
                txtTotalPurse.text = purseList.size.toString()
            layout_purse.setOnClickListener(AsignadasOpenClickListener(context,bovedaCard))
            } else {
                layout_purse.visibility = View.GONE
            }

            // Listeners are rebuilt on each bind, so a reused row acts on the card it now shows,
            // together with the position it had at bind time.
            imgFondeo.setOnClickListener (GiftCardOptionOneListener(this,bovedaCard,position))
            imgRecarga.setOnClickListener(GiftCardOptionTwoListener(this,bovedaCard,position))
            imgDelete.setOnClickListener (ModeroDeleteClickListener(this,context,bovedaCard,position))
            imgMovements.setOnClickListener(AccountMovementsClickListener(context,bovedaCard))
            imgBloqueos.setOnClickListener (GiftCardToggleListener(this,bovedaCard,position))
            imgEdit.setOnClickListener(GiftCardLimitListener(this,bovedaCard,position))
            imgBalace.setOnClickListener(GiftCardRefreshListener(this,position,bovedaCard))
        }
    }
}
