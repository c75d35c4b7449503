/*
 * Replaces the progress dialog's text; run it on the UI thread, and the activity's progressDialog
 * must already exist.
 */
package com.belreto.en.RallaVikToDo.wallet;

class SaleMessageRunnable implements Runnable {
    final SaleActivity activity;
    final String message;

    SaleMessageRunnable(SaleActivity _activity, String _message) {
        activity = _activity;
        message = _message;
    }

    @Override
    public void run() {
        activity.progressDialog.setContent(message);
    }
}
