package com.belreto.en.RallaVikToDo.model;

/**
 * Body of the organization-event post; no caller sets a field of it.
 */
public class OrganizationEventRequest {
}
