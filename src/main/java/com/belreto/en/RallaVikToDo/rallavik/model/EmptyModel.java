/*
 * Class with no fields or methods; Gson writes an instance as an empty JSON object.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

public class EmptyModel {
}
