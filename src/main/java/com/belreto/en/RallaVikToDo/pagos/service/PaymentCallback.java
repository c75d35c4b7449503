/*
 * Receives one result as a nullable object with two int codes.
 */
package com.belreto.en.RallaVikToDo.pagos.service;

import org.jetbrains.annotations.Nullable;

public interface PaymentCallback {
    void onResult(@Nullable Object data, int code, int status);
}
