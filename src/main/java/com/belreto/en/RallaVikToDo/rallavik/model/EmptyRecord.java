/*
 * Memberless class; Gson writes it as {} and ignores all keys when reading.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

public class EmptyRecord {
}
