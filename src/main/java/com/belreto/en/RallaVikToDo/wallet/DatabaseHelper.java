/*
 * Runnable that replaces the content text of the activity's current progressDialog with the given
 * message; that dialog must already exist when it runs.
 */
package com.belreto.en.RallaVikToDo.wallet;

class DatabaseHelper implements Runnable {

    final CardActivity activity;
    final String message;

    DatabaseHelper(CardActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.progressDialog.setContent(message);
    }
}
