/*
 * Carries one title string, fixed at construction and read back through getTitle.
 */
package com.belreto.en.RallaVikToDo.events;

public class TitleEvent {
    private String title;
    public TitleEvent(String title){ this.title = title; }

    public String getTitle() {
        return title;
    }
}
