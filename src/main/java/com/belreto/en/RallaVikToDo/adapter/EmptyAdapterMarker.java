/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.belreto.en.RallaVikToDo.adapter;

class EmptyAdapterMarker
{
}
