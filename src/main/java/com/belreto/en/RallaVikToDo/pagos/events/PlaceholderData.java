/*
 * Declares no members; an instance carries only its type.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

public class PlaceholderData {
}
