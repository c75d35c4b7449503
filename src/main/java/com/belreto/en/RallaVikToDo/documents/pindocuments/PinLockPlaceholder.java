/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belreto.en.RallaVikToDo.documents.pindocuments;

class PinLockPlaceholder {}
