package com.belreto.en.RallaVikToDo.pagos.a;

/**
 * Has no fields; only the type itself conveys meaning.
 */
public class BlankRecord {

    public BlankRecord() {

    }
}
