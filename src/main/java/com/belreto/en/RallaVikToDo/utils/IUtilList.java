/*
 * Generic predicate: apply returns true when the given object matches whatever test the
 * implementation defines.
 */
package com.belreto.en.RallaVikToDo.utils;

public interface IUtilList<T> {
    boolean apply(T obj);
}
