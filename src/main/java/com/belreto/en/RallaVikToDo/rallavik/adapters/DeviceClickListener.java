/*
 * On a tap on a device row, shows an opening toast and posts an empty ErrorEvent on the default
 * EventBus, then asks CloudApi to open the door for this device.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.model.Activity2;
import com.belreto.en.RallaVikToDo.events.ErrorEvent;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;

class DeviceClickListener implements View.OnClickListener {
    final AdapterDevicesList adapter;
    final Activity2 device;

    DeviceClickListener(AdapterDevicesList adapterDevicesList, Activity2 device) {
        this.adapter = adapterDevicesList;
        this.device = device;
    }

    public void onClick(View view) {
        Toast.makeText(this.adapter.mContext, this.adapter.mContext.getString(R.string.opening), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new ErrorEvent());
        // Sends the device's note as a string together with the signed-in user's account id; no
        // result is used here, so the toast appears before any answer.
        CloudApi.getInstance().openDoorByRallavik(this.device.getNote().toString(), ProfileManager.getInstance().getUser().getAccount().getId().toString());
    }
}
