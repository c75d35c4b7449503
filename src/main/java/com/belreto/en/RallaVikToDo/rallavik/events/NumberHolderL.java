package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * Same shape as NumberHolderM but a separate type, so the two never mix.
 */
public class NumberHolderL {
    public int number;
    public NumberHolderL(int number) {this.number = number;}
}
