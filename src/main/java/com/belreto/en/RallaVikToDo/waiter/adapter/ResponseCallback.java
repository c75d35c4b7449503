/*
 * Single-method callback that hands its implementer one result object, declared non-null.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import org.jetbrains.annotations.NotNull;

public interface ResponseCallback {
    void response(@NotNull Object data);
}
