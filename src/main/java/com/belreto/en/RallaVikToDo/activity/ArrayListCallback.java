package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;

/**
 * Stores the place affiliation types fetched by FetchActivityThread on the home activity.
 */
class ArrayListCallback implements CloudApi.ResultCallback {
    final FetchActivityThread owner;

    ArrayListCallback(FetchActivityThread fetchActivityThread) {
        this.owner = fetchActivityThread;
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(this.owner.homeActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object obj) {
        // This is an unchecked cast, so the callback must deliver an ArrayList.
        this.owner.homeActivity.affiliations = (ArrayList) obj;
    }
}
