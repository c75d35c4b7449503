package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Handles the group payment confirmation. With remote payments enabled it asks the server to
 * charge the group; otherwise it pays the whole bill locally.
 */
class GroupPaymentResultDialogCallback implements AppUtils2.ResultCallback {
    final BillRequestListener parent;
    GroupPaymentResultDialogCallback(BillRequestListener parent){
        this.parent = parent;
    }
    @Override
    public void resultDialog(boolean result, String code) {
        // A cancelled dialog does nothing.
        if (result) {

            ProfileManager profileManager = ProfileManager.getInstance();
            if (profileManager.getSession().isRemoteEnabled()) {
                CloudApi cloudApi = CloudApi.getInstance();
                PagoGrupalFragmentLand free = parent.land;
                cloudApi.requestGroupPayment(free.orderGroupId, free.orderId, new GroupPaymentEmptyCallback(this));
            } else {
                parent.land.payAll();
            }

        }
    }

}
