/*
 * Lists stored cards in a RecyclerView and lets the user reveal one card's number at a time behind
 * a four-digit PIN. The adapter keeps the card list plus a single revealed value and its row
 * position in tempCard and tempPosition. showCardNumber stores these and rebinds every row, and
 * onBinTo shows the value only in the alias field of the matching row. Tapping the show icon
 * either hides the value again or opens a PIN dialog; an accepted PIN is posted as a
 * PaymentSelection event on the default EventBus instead of being checked here.
 */
package com.belreto.en.RallaVikToDo.documents.adapters

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.pagos.events.PaymentSelection
import com.belreto.qbitsapp.todo.cams.R
import common.internal.logging.Logger2
import org.greenrobot.eventbus.EventBus

/**
 * Both fields are public vars. updateFilter replaces the list object, so a reference a caller kept
 * to the old list no longer reflects the rows. mContex supplies the PIN error strings and is
 * passed into every bind.
 */
class AdapterListCreditCard(var bovedaCardList: ArrayList<BovedaCard>, var mContex: Context) : RecyclerView.Adapter<AdapterListCreditCard.ViewHolder>() {

    /**
     * The adapter holds only one revealed number at a time. A null tempPosition means no row is
     * selected.
     */
    var tempPosition: Int? = null
    /**
     * An empty string means nothing is revealed. It starts as "" rather than null, and the shown
     * code only ever assigns non-null strings, which the !! reads in onBinTo depend on.
     */
    var tempCard: String? = ""

    private fun setScaleAnimation(view: View) {

        // Grows the view from zero to full size around its own centre (pivot 0.5 of its width and
        // height) over 1000 ms.
        val anim = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 1000
        view.startAnimation(anim)
    }

    fun add(bovedaCard: BovedaCard) {
        // Inserting at index size appends the card; notifyDataSetChanged then rebinds every row,
        // not just the new one.
        bovedaCardList.add(bovedaCardList.size, bovedaCard)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return bovedaCardList.size
    }

    fun removeItem(position: Int) {
        // removeAt throws IndexOutOfBoundsException for a position outside 0 until size; only the
        // removed row is notified.
        bovedaCardList.removeAt(position)
        notifyItemRemoved(position)
    }

    fun showCardNumber(card: String, position: Int) {

        // For example, showCardNumber("1234", 2) makes row 2 show "1234" with ic_hide on the next
        // bind. The full refresh also returns a previously revealed row to its description.
        tempCard = card
        tempPosition = position

        notifyDataSetChanged()
    }

    fun updateFilter(listDocumentsAux: ArrayList<BovedaCard>) {
        // The adapter builds a fresh list and copies the items into it, so later changes to
        // listDocumentsAux don't reach it; clear on the new empty list changes nothing.
        bovedaCardList = ArrayList()
        bovedaCardList.clear()
        bovedaCardList.addAll(listDocumentsAux)
        this.notifyDataSetChanged()


    }

    inner class ViewHolder(var that: View) : RecyclerView.ViewHolder(that) {
        @JvmField val adapter: AdapterListCreditCard = this@AdapterListCreditCard

        /**
         * This id is resolved from another package's R class, unlike the other views. All lookups
         * run once, when the holder is created.
         */
        var namecard: TextView = that.findViewById(com.belreto.bsdn900wallet.R.id.title)
        var alias: TextView = that.findViewById(R.id.alias)
        var telefono: TextView = that.findViewById(R.id.phone)
        var icondelete: ImageView = that.findViewById(R.id.thumbnail_delete)
        var show: ImageView = that.findViewById(R.id.show)
        var layoutphone: LinearLayout = that.findViewById(R.id.layoutphone)

        @SuppressLint("MissingPermission")
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        fun onBinTo(bovedaCard: BovedaCard, context: Context, position: Int) {

            // True only when a value is revealed and it belongs to this bound position. With
            // tempCard "1234" and tempPosition 2, row 2 shows "1234" with ic_hide and row 3 shows
            // its description with ic_show. Recycled rows need both branches to reset the text and
            // the icon.
            if (!tempCard!!.isEmpty() && tempPosition != null && tempPosition == position) {

                alias.text = tempCard
                show.setImageResource(R.drawable.ic_hide)
            } else {
                alias.text = bovedaCard.description
                show.setImageResource(R.drawable.ic_show)
            }

            namecard.text = bovedaCard.title
            // The reveal icon is hidden for status-1 cards and shown for every other card.
            if (bovedaCard.status == 1) {
                show.visibility = View.INVISIBLE
            } else {
                show.visibility = View.VISIBLE
            }
            // The phone layout is shown only for cards with a number and hidden otherwise.
            if (bovedaCard.number.isNotEmpty()) {
                layoutphone.visibility = View.VISIBLE

                telefono.text = bovedaCard.number
            } else {
                layoutphone.visibility = View.GONE
                telefono.text = ""
            }

            // The listeners are rebuilt on every bind so they capture this bind's card and
            // position, not those of the item the recycled row held before.
            icondelete.setOnClickListener(DeleteCardClickListener(this, bovedaCard, context, position))
            layoutphone.setOnClickListener(CreditCardInfoClickListener(this, bovedaCard))
            show.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {


                            var tempNumber: String = ""

                            // When nothing is revealed on this row the description is tested instead; a
                            // description that is itself purely numeric would be treated as
                            // already revealed.
                            tempNumber = if (tempCard!!.isEmpty() || tempPosition != position) {
                                // The description must be non-null here, or !! throws when the
                                // icon is tapped.
                                bovedaCard.description!!
                            } else {
                                tempCard!!
                            }
                            // A numeric value means the card number is currently revealed: hide it again
                            if (tempNumber.matches("-?\\d+(\\.\\d+)?".toRegex())) {
                                show.setImageResource(R.drawable.ic_show)
                                alias.text = bovedaCard.description
                                // Only tempCard is cleared and tempPosition is kept. The row is
                                // updated directly without notifying the adapter.
                                tempCard = ""
                            } else {
                                val dialog = Dialog(context)
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                dialog.setContentView(R.layout.layout_validate_pin)

                                // Requests the soft keyboard when the dialog appears; the PIN
                                // field takes focus further down.
                                dialog.window!!.setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                                val pin = dialog.findViewById<EditText>(com.belreto.bsdn900wallet.R.id.pin)
                                // Makes the keyboard's Done key run the same length checks as the
                                // yes button.
                                pin.imeOptions = EditorInfo.IME_ACTION_DONE
                                pin.setOnEditorActionListener { textView, actionId, event ->
                                    var handled = false
                                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                                        // Only an exact four-character PIN goes on. The icon
                                        // switches to ic_hide at once, while the alias keeps its
                                        // current text until a later bind. The event carries the
                                        // card, the PIN text, the bound position and false.
                                        if (pin.text.length == 4) {
                                            show.setImageResource(R.drawable.ic_hide)
                                            EventBus.getDefault().post(PaymentSelection(bovedaCard, pin.text.toString(), position, false))
                                            dialog.dismiss()
                                        } else if (pin.text.length in 1..3) {
                                            pin.setText("")
                                            pin.requestFocus()
                                            pin.error = mContex.resources.getString(R.string.longitud)

                                        } else if (pin.text.length == 0) {
                                            pin.setText("")
                                            pin.requestFocus()
                                            pin.error = mContex.resources.getString(R.string.require_field)

                                        } else {


                                            Logger2.log("va:Valor: " + "****" + " - " + bovedaCard.position)
                                            pin.setText("")
                                            pin.requestFocus()
                                            pin.error = mContex.resources.getString(R.string.campos)

                                        }
                                        // Returning true consumes Done so default IME handling
                                        // does not run; any other action returns false.
                                        handled = true
                                    }
                                    handled
                                }

                                pin.requestFocus()
                                val btn_yes = dialog.findViewById<Button>(R.id.btn_yes)

                                val btn_no = dialog.findViewById<Button>(R.id.btn_no)
                                // btn_no gets a DialogDismissClickListener built around this
                                // dialog.
                                btn_no.setOnClickListener(DialogDismissClickListener(dialog))
                                // Same four-way length check as the Done key: 4 posts and
                                // dismisses, 1 to 3 or 0 clear with an error, anything longer logs
                                // and clears.
                                btn_yes.setOnClickListener { v ->
                                    if (pin.text.length == 4) {
                                        show.setImageResource(R.drawable.ic_hide)
                                        EventBus.getDefault().post(PaymentSelection(bovedaCard, pin.text.toString(), position, false))

                                        dialog.dismiss()
                                    } else if (pin.text.length in 1..3) {
                                        pin.setText("")
                                        pin.requestFocus()
                                        pin.error = mContex.resources.getString(R.string.longitud)
                                    } else if (pin.text.length == 0) {
                                        pin.setText("")
                                        pin.requestFocus()
                                        pin.error = mContex.resources.getString(R.string.require_field)
                                    } else {
                                        Logger2.log("va:Valor: " + "****" + " - " + bovedaCard.position)

                                        pin.setText("")
                                        pin.requestFocus()
                                        pin.error = mContex.resources.getString(R.string.campos)
                                    }
                                }

                                val params = WindowManager.LayoutParams()
                                // The current window attributes are copied so only width and
                                // height change: full screen width, and a height that wraps the
                                // content.
                                params.copyFrom(dialog.window!!.attributes)

                                params.width = WindowManager.LayoutParams.MATCH_PARENT
                                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                                // A touch outside closes the dialog without posting anything.
                                dialog.setCanceledOnTouchOutside(true)
                                dialog.window!!.attributes = params
                                dialog.show()
                            }
                        }
                    }
            )

        }

    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: AdapterListCreditCard.ViewHolder, position: Int) {
        // The position indexes straight into the list.
        val bovedaCard = bovedaCardList[position]
        holder.onBinTo(bovedaCard, mContex, position)
        val itemView = holder.itemView
        // The bound BovedaCard is stored as the item view's tag.
        itemView.tag = bovedaCard

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterListCreditCard.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // provides the layout params.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_card_tp, parent,
                        false)
        return ViewHolder(
                view)
    }


}
