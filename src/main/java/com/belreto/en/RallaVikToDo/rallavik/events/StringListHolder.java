/*
 * Holds an ArrayList of strings by reference in a public field.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import java.util.ArrayList;

public class StringListHolder {
    public ArrayList<String> names;
    public StringListHolder(ArrayList<String> names) {
        this.names = names;
    }

}
