package com.belreto.en.RallaVikToDo.data.local;

import java.util.List;

/**
 * Shares the same key and value list through both sharing calls, security first, then shared-with
 * users.
 */
final class ListUpdateTask implements Runnable {
    final String key;
    final List values;

    ListUpdateTask(String key, List values){
        this.key = key;
        this.values = values;
    }

    @Override
    public void run() {
        ToDoSharing.shareToDoSharedUsersSecurity(key, values);
        ToDoSharing.shareToDoSharedWithUsers(key, values);
    }
}
