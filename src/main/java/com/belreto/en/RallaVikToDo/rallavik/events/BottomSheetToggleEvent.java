/*
 * Declares an empty class, so its type is its only content.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class BottomSheetToggleEvent {
}
