/*
 * Result callback for the affiliation-types request. On success it stores the result in the
 * fragment's affiliations field as a raw ArrayList; on failure it shows the message in a short
 * toast.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;

class ListCallback implements CloudApi.ResultCallback {

    final ListLoadThread owner;

    ListCallback(ListLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(String s) {
        Toast.makeText(owner.fragment.getContext(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object o) {
        // This is an unchecked raw cast: any non-ArrayList result throws ClassCastException.
        owner.fragment.affiliations = (ArrayList) o;
    }
}
