/*
 * Delayed task posted by PaymentRefreshCallback.onFailed that resends that callback's list through
 * fragment.sendBusinesses.
 */
package com.belreto.en.RallaVikToDo.waiter;

class RetryPaymentTask implements Runnable {
    final PaymentRefreshCallback owner;

    RetryPaymentTask(PaymentRefreshCallback refreshCallback) {
        owner = refreshCallback;
    }

    @Override
    public void run() {
        owner.fragment.sendBusinesses(owner.list);
    }
}
