package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.EmptyModel;

/**
 * Wraps one model instance by reference; null is accepted unchanged.
 */
public class WrappedModelW {
    public EmptyModel model;
    public WrappedModelW(EmptyModel model) {this.model = model;}
}
