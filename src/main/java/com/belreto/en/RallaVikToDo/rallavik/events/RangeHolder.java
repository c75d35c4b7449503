/*
 * Pairs start and end ints; nothing checks that start comes before end.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class RangeHolder {
    public int start;
    public int end;
    public RangeHolder(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
