/*
 * Handles the result of the PIN login started by SyncPinListener. On success it posts a new
 * SelectionBucket on the default EventBus; on failure it does nothing.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.multiselectedialog.selection.SelectionBucket;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.greenrobot.eventbus.EventBus;

class MultiSelectRefreshCallback implements CloudApi.ResultCallback {
    final SyncPinListener parent;

    MultiSelectRefreshCallback(SyncPinListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished(Object result) {
        EventBus.getDefault().post(new SelectionBucket());

    }

    @Override
    public void onFailed(String message) {

    }
}
