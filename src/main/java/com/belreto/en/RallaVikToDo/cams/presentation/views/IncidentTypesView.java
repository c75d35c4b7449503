/*
 * View contract that receives a non-null list of named items to show as incident types.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.views;

import app.feed.model.NamedItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IncidentTypesView {
    public abstract void showIncidentsTypes(@NotNull List<NamedItem> incidentTypes);
}
