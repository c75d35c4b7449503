/*
 * Runs the menu request for query on its own thread; the callback keeps this thread to reach the
 * fragment.
 */
package com.belreto.en.RallaVikToDo.reservation;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class MenuLoadThread extends Thread {
    final MenuFragment fragment;
    final String query;

    MenuLoadThread(MenuFragment fragment, String path) {
        this.fragment = fragment;
        this.query = path;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getMenuItems(query, new MenuLoadCallback(this));
    }
}
