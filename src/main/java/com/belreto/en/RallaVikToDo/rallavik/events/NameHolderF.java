package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * Same shape as NameHolderG but a separate type, so the two never mix.
 */
public class NameHolderF {
    public String name;
    public NameHolderF(String name) {this.name = name;}
}
