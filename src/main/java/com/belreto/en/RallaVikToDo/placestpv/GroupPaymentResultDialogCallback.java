package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Handles the group payment confirmation. With remote payments enabled it asks the server to
 * charge the group; otherwise it starts a card payment locally.
 */
class GroupPaymentResultDialogCallback implements AppUtils2.ResultCallback {
    final GroupPaymentConfirmListener parent;
    GroupPaymentResultDialogCallback(GroupPaymentConfirmListener parent){
        this.parent = parent;
    }
    @Override
    public void resultDialog(boolean result, String code) {
        // A cancelled dialog does nothing.
        if (result) {

            ProfileManager profileManager = ProfileManager.getInstance();
            if (profileManager.getSession().isRemoteEnabled()) {
                CloudApi cloudApi = CloudApi.getInstance();
                PagoGrupalFragmentLand free = parent.fragment;
                cloudApi.requestGroupPayment(free.groupId, free.groupInfo.getCode(), new GroupPaymentEmptyCallback(this));
            } else {
                parent.fragment.startCardPayment();
            }

        }
    }

}
