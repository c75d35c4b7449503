/*
 * Pairs a display title with an integer position.
 */
package com.belreto.en.RallaVikToDo.multimedia;

public class TitledPosition {
    String title;
    int position;

    public TitledPosition(String title, int position){
        this.title = title;
        this.position = position;
    }
}
