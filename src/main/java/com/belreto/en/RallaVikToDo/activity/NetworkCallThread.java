/*
 * Thread that hands the stored ticket string to the CloudApi singleton's setTicket. Call start,
 * not run, to keep the call off the caller's thread.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class NetworkCallThread extends Thread {
    final HomeTabActivity homeActivity;
    final String ticket;

    NetworkCallThread(HomeTabActivity homeTabActivity, String ticket) {
        this.homeActivity = homeTabActivity;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        CloudApi.getInstance().setTicket(this.ticket);
    }
}
