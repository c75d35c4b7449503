/*
 * Declares an empty class; only the implicit default constructor exists.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class MenuBackEvent {
}
