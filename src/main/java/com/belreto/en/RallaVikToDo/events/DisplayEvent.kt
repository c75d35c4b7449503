/*
 * Wraps one date string in an event object with no behavior.
 */
package com.belreto.en.RallaVikToDo.events

class DisplayEvent(val date: String)
