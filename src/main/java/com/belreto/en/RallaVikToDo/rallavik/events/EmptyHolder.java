/*
 * Declares an empty class; it carries no data beyond its type.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class EmptyHolder {
}
