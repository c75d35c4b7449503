/*
 * Fetches chat option types for a subsidiary and shows them, mapped, on the attached view.
 * getIncidents sends the incident-types request only to store the dispatcher id in app
 * preferences, and its incident list is dropped. The two calls are independent and may be made in
 * either order.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.presenters

import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.cams.presentation.views.OptionsView
import com.belreto.en.RallaVikToDo.data.mappers.ChatTypesMapper
import com.belreto.en.RallaVikToDo.data.network.ApiClient

class PreChatPresenter(private val remoteSource: ApiClient) : BasePresenter<OptionsView?>() {

    fun getChatTypes(child: String) {
        val idTransport = 30021
        val idSubsidiary = child
        // Nothing is shown when the response has no childs list.
        remoteSource.getChatTypes(
            idTransport.toString(),
            idSubsidiary
        ) { gatewayServiceResponse ->
            //Parsear lista de opciones de chat
            if (gatewayServiceResponse.childs != null) {
                view?.showOptions(
                    ChatTypesMapper().map(gatewayServiceResponse.childs)
                )
            }
        }
    }

    fun getIncidents(child: String) {
        val idTransport = 30021
        val idSubsidiary = child
        // The preference is written even when no view is attached.
        remoteSource.getIncidentsTypes(
            idTransport.toString(),
            idSubsidiary
        ) { gatewayServiceResponse ->
            //Obtener el id del despachador
            if (gatewayServiceResponse.dispatcherInfo != null) {
                AppPreferences.setPlaceIncidentId(gatewayServiceResponse.dispatcherInfo.dispatcherId)
            }
        }
    }
}
