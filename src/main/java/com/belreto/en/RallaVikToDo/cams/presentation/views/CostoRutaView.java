/*
 * View contract that receives a list of destinations, a list of itineraries as origins, and either
 * one destination's route content or a request to blank the details.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.views;

import app.feed.model.Destination;
import app.feed.model.Itinerary;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CostoRutaView {
    public abstract void showDestinations(@NotNull List<Destination> destinations);

    public abstract void showBlankDestinationDetails();

    public abstract void showOrigins(@NotNull List<Itinerary> origins);

    public abstract void showDestinationDetails(@NotNull Destination.Content route);
}
