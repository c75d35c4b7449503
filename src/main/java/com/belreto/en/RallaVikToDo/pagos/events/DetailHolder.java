/*
 * Wraps one Purchase in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

import com.belreto.en.RallaVikToDo.pagos.data.Purchase;

public class DetailHolder {

    public Purchase detail;

    public DetailHolder(Purchase detail) {
        this.detail = detail;
    }
}
