/*
 * First step of the operator flow. The fetched OrderTemplate supplies the menu group, place and
 * table; with the current user's jid and name these form the Operator sent to setOperator, and
 * OperatorCallback receives that reply along with the template.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.Operator;
import com.belreto.en.RallaVikToDo.waiter.model.OrderTemplate;

class OperatorCreateCallback implements CloudApi.ResultCallback {
    final HomeTabActivity hostActivity;

    OperatorCreateCallback(HomeTabActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onFailed(String errorMessage) {
        hostActivity.progressDialog.dismiss();
        Toast.makeText(hostActivity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        OrderTemplate waiter = (OrderTemplate) result;
        Operator currentUser = new Operator(ProfileManager.getInstance().getUser().getAccount().getJid(), ProfileManager.getInstance().getUserName(), waiter.getMenuGroupId(), waiter.getPlaceId(), waiter.getTableId());

        // On success the progress dialog stays open; OperatorCallback dismisses it once
        // setOperator answers.
        CloudApi.getInstance().setOperator(currentUser, new OperatorCallback(OperatorCreateCallback.this, waiter));
    }
}
