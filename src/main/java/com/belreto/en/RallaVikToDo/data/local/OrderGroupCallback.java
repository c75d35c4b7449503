package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupEntity;

import common.internal.logging.Logger2;

/**
 * Answers DataLayer.refreshOrderGroup: the requested order group is only logged, by its id and
 * activity; nothing is stored.
 */
final class OrderGroupCallback implements CloudApi.ResultCallback {
    OrderGroupCallback() {
    }

    @Override
    public void onFinished(Object result) {
        OrderGroupEntity.OrderGroupEntityResponse group = (OrderGroupEntity.OrderGroupEntityResponse) result;
        Logger2.debug("Order group " + group.getOrderGroupId() + " activity " + group.getActivityId());
    }

    @Override
    public void onFailed(String reason) {
        Logger2.debug("Order group error: " + reason);
    }
}
