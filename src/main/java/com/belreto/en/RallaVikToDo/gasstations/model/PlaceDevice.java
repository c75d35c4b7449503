package com.belreto.en.RallaVikToDo.gasstations.model;

/**
 * A device of a place, as listed by the place-devices request; no field of it is read.
 */
public class PlaceDevice {
}
