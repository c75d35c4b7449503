/*
 * Applies a card rename once the server call succeeds. The card in cardRef takes the new alias
 * from the request in paymentRef and is saved through getBovedaCardTable, then the list redraws
 * before the dialog closes. On failure nothing local changes; only the dialog closes and the error
 * is toasted.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest

class CardAliasUpdateCallback(private val parent: CardTokenCallback) : CloudApi.ResultCallback {

  override fun onFinished(result: Any?) {
    (parent.owner.owner.cardRef as BovedaCard).setDescription(parent.paymentRef.getAliasNew())
    DatabaseHelper.getBovedaCardTable().update(parent.owner.owner.cardRef as BovedaCard)
    parent.owner.owner.owner.activity.adapter!!.notifyDataSetChanged()
    parent.owner.owner.owner.activity.barProgress.dialog.dismiss()
  }

  override fun onFailed(error: String?) {
    parent.owner.owner.owner.activity.barProgress.dialog.dismiss()
    Toast.makeText(parent.owner.owner.owner.activity, error, Toast.LENGTH_SHORT).show()
  }
}
