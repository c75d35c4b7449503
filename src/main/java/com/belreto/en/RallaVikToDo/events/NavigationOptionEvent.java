package com.belreto.en.RallaVikToDo.events;

/**
 * A navigation choice by option code, with the optional id, label, identifier and description.
 */
public class NavigationOptionEvent {

    public int option;
    public String id;
    public String label;
    public String identifier;
    public String description;

    public NavigationOptionEvent(int option) {
        this.option = option;
    }

    public NavigationOptionEvent(int option, String id) {
        this.option = option;
        this.id = id;
    }

    public NavigationOptionEvent(int option, String label, String identifier, String description) {
        this.option = option;
        this.label = label;
        this.identifier = identifier;
        this.description = description;
    }
}
