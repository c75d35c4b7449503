package com.belreto.en.RallaVikToDo.model;

/**
 * Body of a visit door-opening request; no caller sets a field of it.
 */
public class QrDoorVisitRequest {
}
