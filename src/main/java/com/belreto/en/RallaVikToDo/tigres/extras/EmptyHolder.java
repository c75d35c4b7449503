/*
 * Final class with no fields or methods; its instances carry no state.
 */
package com.belreto.en.RallaVikToDo.tigres.extras;

public final class EmptyHolder {
}
