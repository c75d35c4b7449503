/*
 * Second step of PayCartWine's loading. It casts the fiscal data and passes its two street fields
 * to getPlaceAffiliation as the printer address lines. A failed request stops the chain silently.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.FiscalDataResponse as FiscalData

class FiscalDataCallback(private val wine: PayCartWine, private val placeId: String) :
    CloudApi.ResultCallback {

    override fun onFinished(result: Any?) {

        val fiscalData = result as FiscalData

        wine.getPlaceAffiliation(placeId, fiscalData.calleNum1, fiscalData.calleNum2)
    }

    override fun onFailed(message: String?) {}

}
