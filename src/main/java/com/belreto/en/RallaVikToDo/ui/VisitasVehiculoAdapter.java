package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class VisitasVehiculoAdapter extends RecyclerView.Adapter<VisitasVehiculoAdapter.VehicleHolder> {
    List<Vehicle> tituloslist;
    Context context;

    /**
     * Holds one checkbox per vehicle row, labelled "brand model", for example "Ford Focus".
     */
    public class VehicleHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public VehicleHolder(View view) {
            super(view);
            this.checkBox = (CheckBox) view.findViewById(R.id.check_preorden);
        }

        public void bind(Vehicle vehicle, int position) {
            CheckBox checkBox = this.checkBox;
            StringBuilder sb = new StringBuilder();
            sb.append(vehicle.getBrand());
            sb.append(" ");
            sb.append(vehicle.getModel());
            checkBox.setText(sb.toString());
            // Only ever sets the box to checked; a recycled holder that was checked keeps that
            // state for a disabled vehicle.
            if (vehicle.isEnabled()) {
                this.checkBox.setChecked(true);
            }
            // Uses a click listener rather than a checked-change listener, so only user taps reach
            // it, not setChecked calls.
            this.checkBox.setOnClickListener(new VehicleClickListener(this, vehicle));
        }
    }

    public VisitasVehiculoAdapter(List<Vehicle> tituloslist, Context context) {
        this.tituloslist = tituloslist;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.tituloslist.size();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<Vehicle> getTituloslist() {
        return this.tituloslist;
    }

    @Override
    public void onBindViewHolder(VehicleHolder vehicleHolder, int position) {
        vehicleHolder.bind(this.tituloslist.get(position), position);
        vehicleHolder.itemView.setTag(vehicleHolder.itemView);
    }

    @Override
    public VehicleHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VehicleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ckeck_preorden, viewGroup, false));
    }
}
