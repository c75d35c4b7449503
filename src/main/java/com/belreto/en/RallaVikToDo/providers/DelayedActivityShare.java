package com.belreto.en.RallaVikToDo.providers;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

class DelayedActivityShare implements Runnable{
    final RallaVikAppProvider provider;
    final String activityId;

    DelayedActivityShare(RallaVikAppProvider provider, String activityId){
        this.provider = provider;
        this.activityId = activityId;
    }


    @Override
    public void run() {
        // Shares the user with the activity under a fixed category id
        UtilActivity.INSTANCE.shareMyUser(activityId.toUpperCase(), "EDD4892E-9F29-4897-A92E-426E1CABA7B0");
    }
}
