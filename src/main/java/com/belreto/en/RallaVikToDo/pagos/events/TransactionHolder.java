/*
 * Wraps one Transaction in a public field set by the constructor.
 */
package com.belreto.en.RallaVikToDo.pagos.events;

import com.belreto.en.RallaVikToDo.pagos.model.Transaction;

public class TransactionHolder {

    public Transaction transaction;

    public TransactionHolder(Transaction transaction) {
        this.transaction = transaction;
    }
}
