package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * The news feed could not be loaded; carries the reason text (may be empty).
 */
public class NewsFeedErrorEvent {

    public String text;

    public NewsFeedErrorEvent(String text) {
        this.text = text;
    }
}
