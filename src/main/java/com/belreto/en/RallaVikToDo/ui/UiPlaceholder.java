/*
 * Empty public class; it declares no fields, constructors or methods.
 */
package com.belreto.en.RallaVikToDo.ui;

public class UiPlaceholder {
}
