/*
 * Handles a tap on a card's delete control by asking for a four-character PIN before anything is
 * sent. A dialog opens only when the card's status is 0 and the adapter's list is non-null and
 * non-empty; any other status shows the nodelete toast instead. A PIN can be submitted from the
 * keyboard's Done action or from the yes button, and both paths run the same checks. An entry of
 * the right length is parsed into the card's position field. The card is then either refused with
 * a toast, when the money table already holds a numbered record for it, or posted as a
 * PaymentSelection event on the default EventBus.
 */
package com.belreto.en.RallaVikToDo.documents.adapters

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.pagos.events.PaymentSelection
import com.belreto.qbitsapp.todo.cams.R
import org.greenrobot.eventbus.EventBus
import common.internal.logging.Logger2

internal class DeleteCardClickListener(private val viewHolder: AdapterListCreditCard.ViewHolder, private val bovedaCard: BovedaCard, internal val context: Context, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        if (bovedaCard.status == 0) {//solo deja eliminar si el estado es 0
            // If the list is null or empty, the tap does nothing at all: no dialog and no toast.
            if (viewHolder.adapter.bovedaCardList != null && viewHolder.adapter.bovedaCardList!!.size > 0) {
                val mDialog = Dialog(context)
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                mDialog.setContentView(R.layout.layout_validate_pin)

                val window = mDialog.window
                // Asks for the soft keyboard to be visible as soon as the dialog opens.
                window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

                // The field's id comes from the com.belreto.bsdn900wallet R class, while the
                // layout id comes from this app's R.
                val pin = mDialog.findViewById<View>(com.belreto.bsdn900wallet.R.id.pin) as EditText
                // Setting the Done action makes the keyboard's action key call onEditorAction with
                // IME_ACTION_DONE, so it submits just like the yes button.
                pin.imeOptions = EditorInfo.IME_ACTION_DONE
                pin.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        var handled = false
                        if (actionId == EditorInfo.IME_ACTION_DONE) {

                            // Exactly four characters are accepted: "1234" passes, while "123"
                            // gets the longitud error.
                            if (pin.text.toString().length === 4) {
                                // The icon changes before the database check, so it switches even
                                // when the toast refuses the deletion.
                                viewHolder.show.setImageResource(R.drawable.ic_hide)
                                // Leading zeros are lost here: "0042" is stored as 42, but the
                                // event below receives the original text "0042".
                                bovedaCard.position = Integer.parseInt(pin.text.toString())
                                // The list is checked again on submit. If it is now null or empty,
                                // the dialog just closes with no toast and no event.
                                if (viewHolder.adapter.bovedaCardList != null && viewHolder.adapter.bovedaCardList!!.size > 0) {
                                    // A record for the card's activity id with a non-null number
                                    // blocks the deletion.
                                    val crdD = DocumentsDatabaseHelper.moneyTable.getByCardID(bovedaCard.getActivityId())
                                    if (crdD != null && crdD.number != null) {
                                        Toast.makeText(context, context.resources.getString(R.string.nodeletealto), Toast.LENGTH_SHORT).show()
                                    } else {
                                        // Subscribers receive the card, the raw PIN text, the
                                        // adapter position and the flag true.
                                        EventBus.getDefault().post(PaymentSelection(bovedaCard, pin.text.toString(), position, true))
                                    }
                                }

                                // The dialog closes after any four-character entry, whether the
                                // event was posted or the toast was shown.
                                mDialog.dismiss()
                            } else {
                                // Shorter entries land here; an empty one gets the
                                // require_field error below.
                                if (pin.text.toString().length in 1..3) {
                                    pin.setText("")
                                    pin.requestFocus()
                                    pin.setError(viewHolder.adapter.mContex.getResources().getString(R.string.longitud))
                                } else {
                                    if (pin.text.toString().length === 0) {
                                        pin.setText("")
                                        pin.requestFocus()
                                        pin.setError(viewHolder.adapter.mContex.getResources().getString(R.string.require_field))
                                    } else {
                                        // Only entries longer than four characters reach this
                                        // branch; the field is cleared and given the campos error.
                                        Logger2.log("va:Valor: - " + bovedaCard.position)
                                        pin.setText("")
                                        pin.requestFocus()
                                        pin.setError(viewHolder.adapter.mContex.getResources().getString(R.string.campos))
                                    }
                                }
                            }

                            // Any Done action is consumed, even a rejected one, so the dialog
                            // stays open with the error showing.
                            handled = true
                        }
                        return handled
                    }
                })
                // Clearing the hint and taking focus sends keyboard input straight to the PIN
                // field.
                pin.hint = ""
                pin.requestFocus()
                val ok = mDialog.findViewById<View>(R.id.btn_yes) as Button
                val no = mDialog.findViewById<View>(R.id.btn_no) as Button
                // The no button is handed this listener, the dialog and the field so that it can
                // dismiss the dialog and hide the keyboard.
                no.setOnClickListener(DismissAndHideKeyboardListener(this, mDialog, pin))
                // This duplicates the editor-action logic above, so a change to either path has to
                // be copied to the other.
                ok.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        if (pin.text.toString().length === 4) {
                            viewHolder.show.setImageResource(R.drawable.ic_hide)
                            bovedaCard.position = Integer.parseInt(pin.text.toString())

                            if (viewHolder.adapter.bovedaCardList != null && viewHolder.adapter.bovedaCardList!!.size > 0) {
                                val crdD = DocumentsDatabaseHelper.moneyTable.getByCardID(bovedaCard.getActivityId())
                                if (crdD != null && crdD.number != null) {
                                    Toast.makeText(context, context.resources.getString(R.string.nodeletealto), Toast.LENGTH_SHORT).show()
                                } else {
                                    EventBus.getDefault().post(PaymentSelection(bovedaCard, pin.text.toString(), position, true))
                                }
                            }

                            mDialog.dismiss()
                        } else {
                            if (pin.text.toString().length in 1..3) {
                                pin.setText("")
                                pin.requestFocus()
                                pin.setError(viewHolder.adapter.mContex.getResources().getString(R.string.longitud))
                            } else {
                                if (pin.text.toString().length === 0) {
                                    pin.setText("")
                                    pin.requestFocus()
                                    pin.setError(viewHolder.adapter.mContex.getResources().getString(R.string.require_field))
                                } else {
                                    Logger2.log("va:Valor: - " + bovedaCard.position)
                                    pin.setText("")
                                    pin.requestFocus()
                                    pin.setError(viewHolder.adapter.mContex.getResources().getString(R.string.campos))
                                }
                            }
                        }

                    }
                })
                // Copies the dialog's current window attributes and widens it to full width with
                // content height; these must be applied before show().
                val wmlp = WindowManager.LayoutParams()
                wmlp.copyFrom(mDialog.window!!.attributes)
                wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
                wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
                // A tap outside cancels the dialog without posting anything.
                mDialog.setCanceledOnTouchOutside(true)
                mDialog.window!!.attributes = wmlp
                mDialog.show()
            }

        } else {
            // Cards with a non-zero status never reach the PIN dialog.
            Toast.makeText(context, context.resources.getString(R.string.nodelete), Toast.LENGTH_SHORT).show()
        }
    }
}
