/*
 * Calls CloudApi.setDeliver off the caller's thread with a name, a list and true.
 */
package com.belreto.en.RallaVikToDo.pagos.service;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;
import java.util.List;

final class ListRequestThread extends Thread {

    final String name;
    final List items;

    ListRequestThread(String name, List items) {
        super();
        this.name = name;
        this.items = items;
    }

    @Override
    public void run() {
        // The list passed in must be an ArrayList, since run casts it before the call.
        CloudApi.getInstance().setDeliver(name, (ArrayList) items, true);
    }
}
