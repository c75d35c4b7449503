package com.belreto.en.RallaVikToDo.tigres.lambda;

/**
 * Empty request payload for the promotion QR Lambda function.
 */
public final class QrRequest {
}
