/*
 * Runnable that, when run, shares the current user with one activity under a given category
 * through UtilActivity, upper-casing the activity id first; both ids are fixed at construction.
 */
package com.belreto.en.RallaVikToDo.providers;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

class DelayedUserShare implements Runnable{

    final RallaVikAppProvider provider;
    final String activityId;
    final String categoryId;

    DelayedUserShare(RallaVikAppProvider provider, String activityId, String categoryId){
        this.provider = provider;
        this.activityId = activityId;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        UtilActivity.INSTANCE.shareMyUser(activityId.toUpperCase(), categoryId);
    }
}
