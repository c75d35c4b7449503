/*
 * Shows a list of Activity2 items by title, each title clickable. The constructor copies the given
 * list, so later changes to the caller's list do not reach the adapter. Each bind gives the title
 * view a listener that holds the adapter and that row's item.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterDevicesList extends RecyclerView.Adapter<AdapterDevicesList.DeviceViewHolder>{
    List<com.belreto.en.RallaVikToDo.model.Activity2> groupsList;
    Context mContext;
    public AdapterDevicesList(Context mContext, List<com.belreto.en.RallaVikToDo.model.Activity2> deviceList) {
        this.mContext = mContext;
        // Because of the copy, the rows change only if groupsList itself is changed.
        this.groupsList = new ArrayList<>(deviceList);
    }
    public int getItemCount() {
        return groupsList.size();
    }

    public void onBindViewHolder(DeviceViewHolder holder, final int position) {
        com.belreto.en.RallaVikToDo.model.Activity2 Activity2 = groupsList.get(position);
        // Concatenating with an empty string turns a title of any type into text, and shows "null"
        // when the title is null.
        holder.titleView.setText( ""+ Activity2.getTitle());
        holder.titleView.setOnClickListener(new DeviceClickListener(this,Activity2));
    }

    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_adapter_group, parent, false);
        return new DeviceViewHolder(view);
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
        }


    }

}
