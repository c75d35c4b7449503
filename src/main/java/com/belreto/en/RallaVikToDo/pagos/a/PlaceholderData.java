package com.belreto.en.RallaVikToDo.pagos.a;

/**
 * Carries no data; only the type itself conveys meaning.
 */
public class PlaceholderData {
}
