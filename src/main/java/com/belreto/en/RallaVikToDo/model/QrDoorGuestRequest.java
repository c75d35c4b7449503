package com.belreto.en.RallaVikToDo.model;

/**
 * Body of a guest door-opening request; no caller sets a field of it.
 */
public class QrDoorGuestRequest {
}
