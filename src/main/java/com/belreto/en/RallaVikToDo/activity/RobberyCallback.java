/*
 * Handles the reply to a robbery report. On success it labels each returned device as a numbered
 * guard and starts a CreateActivityTask with the robbery alert message. A failed call or an
 * unsuccessful reply shows its message as a short toast.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.residentialareas.details.OperationResponse;
import com.belreto.en.RallaVikToDo.utils.CreateActivityTask;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.HashMap;
import java.util.List;

class RobberyCallback implements CloudApi.ResultCallback {
    final HomeTabActivity activity;

    RobberyCallback(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object responseObj) {
        OperationResponse response = (OperationResponse) responseObj;
        if (response.isSucceeded()) {
            String deviceForAlert = "32EC79A3-3EBA-47F9-94B5-C0DACE267C5D";
            HashMap<String, String> deviceList = new HashMap<>();
            List<String> devices = response.getDetail();
            // With a null device list nothing is created and no message is shown.
            if (devices != null) {
                // Labels count from 1 in list order, so three devices become guardia 1, guardia 2
                // and guardia 3; a repeated device keeps only its later label.
                int i = 1;
                for (String device : devices) {
                    deviceList.put(device, "guardia " + String.valueOf(i));
                    i++;
                }
                new CreateActivityTask(
                        activity.getString(R.string.alerts_message_robbery), deviceForAlert, activity, deviceList).execute();
            }
        } else {
            Toast.makeText(activity,response.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
