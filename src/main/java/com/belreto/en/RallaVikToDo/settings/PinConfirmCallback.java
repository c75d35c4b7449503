package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

/**
 * Logs in with the PIN typed for the main-menu switch; SyncResultCallback applies the change.
 */
class PinConfirmCallback implements UtilActivity.ActivityIdListener {
    final MainMenuChangeListener owner;
    final String accountId;
    /**
     * The switch state before the tap.
     */
    final boolean enabled;

    PinConfirmCallback(MainMenuChangeListener owner, String accountId, boolean enabled) {
        this.owner = owner;
        this.accountId = accountId;
        this.enabled = enabled;
    }

    @Override
    public void onActivityId(@NotNull String pinRaw) {
        CloudApi.getInstance().loginWithPin(accountId, new PinRequest(pinRaw), new SyncResultCallback(this));
    }
}
