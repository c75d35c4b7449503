/*
 * Empty marker type whose class alone signals a prescriptions refresh.
 */
package com.belreto.en.RallaVikToDo.documents.events;

public final class RecetasRefreshEvent {}
