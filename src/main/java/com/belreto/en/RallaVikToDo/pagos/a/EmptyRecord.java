package com.belreto.en.RallaVikToDo.pagos.a;

/**
 * Has no fields; only the type itself conveys meaning.
 */
public class EmptyRecord {

    public EmptyRecord() {

    }
}
