/*
 * Declares an empty type with no fields or methods, so it holds no state.
 */
package com.belreto.en.RallaVikToDo.ui;

class EmptyHolder {
}
