/*
 * Empty class, used in this package as the type DataHolder holds.
 */
package com.belreto.en.RallaVikToDo.montos.event;

public class Payload {
}
