/*
 * Loads route cost data for a subsidiary and drives a two-level origin and destination pick.
 * getRouteCosts fills routeOrigins from the mapped response and shows them. onOriginSelected then
 * copies the chosen origin's destinations into currentDestinations, which onDestinationSelected
 * indexes. Until an origin is picked, currentDestinations is empty and destination picks do
 * nothing.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.presenters

import app.feed.model.Destination
import app.feed.model.Itinerary
import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.cams.presentation.views.CostoRutaView
import com.belreto.en.RallaVikToDo.data.mappers.RouteMapper
import com.belreto.en.RallaVikToDo.data.network.ApiClient

class CostoRutaPresenter(private val remoteSource: ApiClient) : BasePresenter<CostoRutaView?>() {
    var routeOrigins: List<Itinerary> = ArrayList()
    var currentDestinations: List<Destination> = ArrayList()

    fun onDestinationSelected(position: Int) {
        if (position >= 0 && position < currentDestinations.size) {
            // Out-of-range positions are ignored; if parseContent throws, the view is shown blank
            // details instead.
            try {
                val currentLeg = currentDestinations[position]
                view?.showDestinationDetails(currentLeg.parseContent())
            } catch (e: Exception) {
                view?.showBlankDestinationDetails()
            }
        }
    }

    fun onOriginSelected(position: Int) {
        if (position < 0 || position >= routeOrigins.size) {
            return
        }

        // Picking a new origin replaces the destination list, so earlier destination positions no
        // longer apply.
        currentDestinations = routeOrigins[position].destinations
        view?.showDestinations(currentDestinations)
    }

    fun getRouteCosts(child: String) {
        // License and device id lookups; their results are not used here
        val license = LicenseManager.getInstance()
        license.license
        LicenseManager.getOrCreateDeviceId()

        val idTransport = 30021

        val idSubsidiary = child
        remoteSource.getRouteCosts(idTransport.toString(), idSubsidiary) { gatewayServiceResponse ->
            routeOrigins = RouteMapper().mapNetworkResponseToModel(gatewayServiceResponse)
            //Update view
            view?.showOrigins(routeOrigins)
        }
    }
}
