/*
 * Carries an int index, taken from the constructor's position argument and read back through
 * getIndex.
 */
package com.belreto.en.RallaVikToDo.events;

public class IndexEvent {
    int index;
    public IndexEvent(int position){
        this.index = position;
    }

    public int getIndex() {
        return index;
    }
}
