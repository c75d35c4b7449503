/*
 * Called with the PIN the user entered; it opens the edit-card dialog and hands the PIN on to
 * CardAliasPinListener for the later request.
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.utils.UtilActivity

class PinEntryListener(val owner: ListGiftItemClickListener, val aliasRef: BovedaCard, val cardRef: Any?) : UtilActivity.ActivityIdListener {
    override fun onActivityId(pin: String) {
        UtilActivity.dialogEditCard(owner.activity, CardAliasPinListener(this, pin))
    }
}
