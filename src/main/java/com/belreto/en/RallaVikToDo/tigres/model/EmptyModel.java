/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

public class EmptyModel {
}
