package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;

import java.util.ArrayList;

/**
 * Writes the same key and items to both sharing stores, in this order, off the caller's thread.
 */
final class LocalDataSaveTask implements Runnable {
    final String key;
    final ArrayList items;

    @Override
    public final void run() {
        ToDoSharing.shareToDoSharedUsersSecurity(this.key, this.items);
        ToDoSharing.shareToDoSharedWithUsers(this.key, this.items);
    }

    LocalDataSaveTask(String key, ArrayList items) {
        this.key = key;
        this.items = items;
    }
}
