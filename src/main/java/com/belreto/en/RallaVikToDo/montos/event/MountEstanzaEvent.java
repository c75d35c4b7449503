/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.belreto.en.RallaVikToDo.montos.event;

public class MountEstanzaEvent {
}
