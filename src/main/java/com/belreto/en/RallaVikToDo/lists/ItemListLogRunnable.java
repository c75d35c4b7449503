/*
 * Runnable that writes its message plus a newline through Logger2 each time it runs.
 */
package com.belreto.en.RallaVikToDo.lists;

import common.internal.logging.Logger2;

/**
 * Appends a message line to the log.
 */
class ItemListLogRunnable implements Runnable {

    final ItemListActivity activity;
    final String message;

    ItemListLogRunnable(ItemListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Logger2.write(message + "\n");
    }

}
