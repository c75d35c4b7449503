/*
 * Event type with no fields or methods.
 */
package com.belreto.en.RallaVikToDo.interiordesign.events;

public class EmptyRequest {

}
