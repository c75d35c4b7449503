/*
 * Background thread that calls CloudApi's getNewsFeed once when started, so the request stays off
 * the caller's thread.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class NetworkSyncThread extends Thread {

    final NewsFeedActivity activity;

    NetworkSyncThread(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getNewsFeed();
    }

}
