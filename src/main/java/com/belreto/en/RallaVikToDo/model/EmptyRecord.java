/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.belreto.en.RallaVikToDo.model;

public class EmptyRecord {
}
