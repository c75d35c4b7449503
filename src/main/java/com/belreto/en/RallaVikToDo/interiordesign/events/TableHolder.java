/*
 * Holder exposing one Table through a public mutable field.
 */
package com.belreto.en.RallaVikToDo.interiordesign.events;

import com.belreto.en.RallaVikToDo.interiordesign.model.Table;

public class TableHolder {

    public Table table;
}
