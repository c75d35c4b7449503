package com.belreto.en.RallaVikToDo.model;

/**
 * Response body of the app-configuration request; no field of it is read.
 */
public class AppConfig {
}
