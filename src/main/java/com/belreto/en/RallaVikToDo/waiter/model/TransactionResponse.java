package com.belreto.en.RallaVikToDo.waiter.model;

/**
 * One cancellation of a point of sale, as listed by the cancellation query. The cashier screen
 * keeps the list as it came and reads no field of it.
 */
public class TransactionResponse {
}
