package com.belreto.en.RallaVikToDo.waiter.model;

/**
 * A cart line of the group payment screen; the screen keeps a list of them but reads no field.
 */
public class CartItem {
}
