package com.belreto.en.RallaVikToDo.rallavik.events;

/**
 * Same shape as NumberHolderL but a separate type, so the two never mix.
 */
public class NumberHolderM {
    public int number;
    public NumberHolderM(int number) {this.number = number;}
}
