package com.belreto.en.RallaVikToDo.contactos.events;

/**
 * Carries a search query.
 */
public class SearchEvent {
    public String query;

    public SearchEvent(String query) {
        this.query = query;
    }
}
