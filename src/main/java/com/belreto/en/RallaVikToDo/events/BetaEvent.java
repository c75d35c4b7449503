/*
 * Declares an empty class, so receivers can only tell it apart by its type.
 */
package com.belreto.en.RallaVikToDo.events;

public class BetaEvent {
}
