/*
 * Concrete subclass that adds no overrides, so every inherited hook stays a no-op.
 */
package com.belreto.en.RallaVikToDo.data;

public class DefaultCallbacks extends Callbacks {
}
