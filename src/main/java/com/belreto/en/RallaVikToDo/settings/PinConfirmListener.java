/*
 * Receives the PIN typed into the dialog that PinGatedToggleListener opens. It wraps the PIN in a
 * PinRequest and sends a PIN login for the stored account id, and PinToggleResultCallback handles
 * the result.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

class PinConfirmListener implements UtilActivity.ActivityIdListener {
    final PinGatedToggleListener owner;
    final String accountId;
    /**
     * The switch state captured when the dialog opened; the result callback uses this value
     * instead of reading the switch again.
     */
    final boolean checked;

    PinConfirmListener(PinGatedToggleListener owner, String accountId, boolean checked) {
        this.owner = owner;
        this.accountId = accountId;
        this.checked = checked;
    }

    @Override
    public void onActivityId(@NotNull String pinRaw) {
        PinRequest request = new PinRequest(pinRaw);

        CloudApi.getInstance().loginWithPin(accountId, request, new PinToggleResultCallback(this));
    }
}
