/*
 * Fetches incident types for a subsidiary and passes them, mapped, to the attached view. The same
 * response may carry dispatcher info, whose id is saved to app preferences. Each part is handled
 * only when present, so a response missing one still applies the other.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.presenters

import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.cams.presentation.views.IncidentTypesView
import com.belreto.en.RallaVikToDo.data.mappers.IncidentsMapper
import com.belreto.en.RallaVikToDo.data.network.ApiClient

class IncidentsPresenter(private val remoteSource: ApiClient) : BasePresenter<IncidentTypesView?>() {

    fun getIncidents(child: String) {
        val idTransport = 30021
        val idSubsidiary = child
        // The response is handled in the callback; if the view is detached by then, nothing is
        // shown, but the dispatcher id is still stored.
        remoteSource.getIncidentsTypes(
            idTransport.toString(),
            idSubsidiary
        ) { gatewayServiceResponse ->
            //Parsear lista de incidentes
            if (gatewayServiceResponse.details != null) {
                view?.showIncidentsTypes(
                    IncidentsMapper().map(gatewayServiceResponse.details)
                )
            }
            //Obtener el id del despachador
            if (gatewayServiceResponse.dispatcherInfo != null) {
                AppPreferences.setPlaceIncidentId(gatewayServiceResponse.dispatcherInfo.dispatcherId)
            }
        }
    }
}
