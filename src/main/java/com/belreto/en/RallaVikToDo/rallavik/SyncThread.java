/*
 * Background thread whose run only calls CloudApi's getCategories; MenuFragment starts one when a
 * network connection is present.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class SyncThread extends Thread {
    final MenuFragment fragment;

    SyncThread(MenuFragment menuFragment) {
        super();
        this.fragment = menuFragment;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getCategories();
    }
}
