/*
 * Wraps one ContentResponse in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.ContentResponse;

public class ModelHolder {
    public ContentResponse model;
    public ModelHolder(ContentResponse model) {
        this.model = model;
    }
}
