/*
 * Wraps a single boolean in a public, reassignable field.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class FlagHolder {
    public boolean flag;
    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
