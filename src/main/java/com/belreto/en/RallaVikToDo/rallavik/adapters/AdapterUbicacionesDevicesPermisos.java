/*
 * Lists Activity2 entries in the same row layout as the delete adapter, writing each entry's title
 * to both the title and the description view. Holders come from the MultiSelector library and
 * share the selector passed in. Every holder's constructor makes that selector selectable, and a
 * tap on a row goes to the selector through tapSelection.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Activity2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterUbicacionesDevicesPermisos extends RecyclerView.Adapter<AdapterUbicacionesDevicesPermisos.DevicePermisoViewHolder> {

    /**
     * Shared by every holder and by the caller, who holds the same selector the rows are marked
     * in.
     */
    private com.bignerdranch.android.multiselector.MultiSelector mMultiSelector;
    Context context;
    private List<Activity2> categoriesList;

    public AdapterUbicacionesDevicesPermisos(Context context,List<Activity2>categoriesList, com.bignerdranch.android.multiselector.MultiSelector multiSelector ) {
        this.mMultiSelector = multiSelector;
        this.context = context;
        this.categoriesList = categoriesList;
    }

    @Override
    public int getItemCount(){

        return categoriesList.size();

    }

    @Override
    public void onBindViewHolder(DevicePermisoViewHolder holder, int position) {

        holder.bindDevice(categoriesList,position);
        holder.itemView.setTag(categoriesList.get(position));

    }

    @Override
    public DevicePermisoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_permision_adapter, parent, false);

        return new DevicePermisoViewHolder(view);

    }

    /**
     * A distinct view type per position keeps holders from being reused between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class DevicePermisoViewHolder extends com.bignerdranch.android.multiselector.SwappingHolder implements View.OnClickListener{

        public TextView titleView;
        public TextView descriptionView;
        int position;

        public DevicePermisoViewHolder(View view) {
            super(view, mMultiSelector);
            // Called for every new holder, which keeps the shared selector selectable as rows are
            // created.
            mMultiSelector.setSelectable(true);
            titleView = (TextView)itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            descriptionView = (TextView) itemView.findViewById(R.id.description);

            view.setOnClickListener(this);

        }

        public void bindDevice(List<Activity2>deviceList, int position){
            Activity2 ac2 = deviceList.get(position);
                // Kept on the holder as the index it was last bound to.
                this.position = position;

                titleView.setText(ac2.getTitle());
                descriptionView.setText(ac2.getTitle());
        }


        @Override
        public void onClick(View v) {

            // While the selector is selectable, tapSelection toggles this row between selected and
            // not selected.
            mMultiSelector.tapSelection(this);

        }
    }

}
