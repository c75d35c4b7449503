/*
 * Wraps the entered PIN in a PinRequest and sends a PIN login for the user id captured at click
 * time. On success, MultiSelectRefreshCallback posts a SelectionBucket event.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

class SyncPinListener implements UtilActivity.ActivityIdListener {
    final SyncPinClickListener parent;
    final String userId;

    SyncPinListener(SyncPinClickListener parent, String userId) {
        this.parent = parent;
        this.userId = userId;
    }

    @Override
    public void onActivityId(@NotNull String pinRaw) {
        PinRequest request = new PinRequest(pinRaw);

        CloudApi.getInstance().loginWithPin(userId, request, new MultiSelectRefreshCallback(this));
    }
}
