/*
 * Wraps one EmptyModel instance in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.EmptyModel;

public class PaymentCompletedEvent {
    public EmptyModel model;
    public PaymentCompletedEvent(EmptyModel model) {this.model = model;}
}
