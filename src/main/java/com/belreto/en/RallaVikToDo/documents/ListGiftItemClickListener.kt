/*
 * Dispatches actions on a BovedaCard list item by action code. Codes 1 and 2 open AddPurseActivity
 * or RecargaActivity, each carrying the card's end time as placeId and its description as aliasM.
 * Code 3 deletes the card from the local table. Codes 4 to 6 ask for a PIN through dialogPIN.
 * Codes 7 and 8 go through deletePurse and then start the alias update flow or the new alias flow.
 * Any other code does nothing.
 */
package com.belreto.en.RallaVikToDo.documents

import android.content.Intent
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.pagos.AddPurseActivity
import com.belreto.en.RallaVikToDo.pagos.service.PaymentCallback
import com.belreto.en.RallaVikToDo.pagos.RecargaActivity
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import kotlin.jvm.internal.Ref

class ListGiftItemClickListener internal constructor(activity: ListGiftActivity) : PaymentCallback {
    val activity: ListGiftActivity

    override fun onResult(item: Any?, action: Int, position: Int) {
        // An item that is not a BovedaCard throws ClassCastException here, whatever the action
        // code.
        val card: BovedaCard = item as BovedaCard
        when (action) {
            1 -> {
                val intent = Intent(activity, AddPurseActivity::class.java)
                intent.putExtra("placeId", card.getEndTime())
                intent.putExtra("aliasM", card.getDescription())
                activity.startActivityForResult(intent, 101)
            }
            2 -> {
                val intentR = Intent(activity, RecargaActivity::class.java)
                intentR.putExtra("placeId", card.getEndTime())
                intentR.putExtra("aliasM", card.getDescription())
                // Both launches use request code 101, so the result is matched by that shared
                // code.
                activity.startActivityForResult(intentR, 101)
            }
            3 -> {
                DatabaseHelper.getBovedaCardTable().delete(card)
            }
            4 -> {
                // PinBloqueoCallback takes the card wrapped in a Ref.ObjectRef holder rather than
                // the card itself.
                val cardRef = Ref.ObjectRef<BovedaCard>()
                cardRef.element = card
                UtilActivity.dialogPIN(activity, PinBloqueoCallback(this, cardRef))
            }
            5 -> {
                // PinEntryListener receives the same card for both of its card arguments.
                UtilActivity.dialogPIN(activity, PinEntryListener(this, card, card))
            }
            6 -> {
                UtilActivity.dialogPIN(activity, PinRequestListener(this, card))
            }
            7 -> {
                // Only action 7 forwards the item position, which PinEditCardListener keeps
                // together with the card.
                UtilActivity.deletePurse(activity, PinEditCardListener(this, card, position))
            }
            8 -> {
                UtilActivity.deletePurse(activity, PinNewListener(this, card))
            }
        }
    }

    init {
        this.activity = activity
    }
}
