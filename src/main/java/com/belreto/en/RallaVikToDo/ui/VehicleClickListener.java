package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.Vehicle;

/**
 * Marks the row's vehicle as chosen or not, following the tapped check box.
 */
class VehicleClickListener implements View.OnClickListener {
    final VisitasVehiculoAdapter.VehicleHolder holder;
    final Vehicle vehicle;

    VehicleClickListener(VisitasVehiculoAdapter.VehicleHolder holder, Vehicle vehicle) {
        this.holder = holder;
        this.vehicle = vehicle;
    }

    @Override
    public void onClick(View view) {
        vehicle.setEnabled(holder.checkBox.isChecked());
    }
}
