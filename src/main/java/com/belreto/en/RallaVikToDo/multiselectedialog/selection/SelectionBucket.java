/*
 * Empty public class with no fields or methods; it holds no state and does nothing.
 */
package com.belreto.en.RallaVikToDo.multiselectedialog.selection;

public class SelectionBucket {
}
