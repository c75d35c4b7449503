package com.belreto.en.RallaVikToDo.rallavik.model;

/**
 * Information of an order; the screen that holds one reads no field of it.
 */
public class OrderInfo {
}
