/*
 * Declares an empty class that carries nothing beyond its type.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class MarkerThree {
}
