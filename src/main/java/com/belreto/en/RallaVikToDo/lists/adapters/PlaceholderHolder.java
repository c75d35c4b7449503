/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belreto.en.RallaVikToDo.lists.adapters;

class PlaceholderHolder {
}
