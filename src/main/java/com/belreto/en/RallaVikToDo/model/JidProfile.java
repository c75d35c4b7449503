package com.belreto.en.RallaVikToDo.model;

/**
 * Response body of the JID-profile request; no field of it is read.
 */
public class JidProfile {
}
