/*
 * Click handler for an equipment row in AddEquipmentVisitAdapter: row 0 opens the computer
 * equipment dialog, and any other row opens the vehicle dialog. Each dialog opens only when its
 * list has entries; otherwise a short toast says there are none.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;
import android.widget.Toast;

class EquipmentPickListener implements View.OnClickListener {
    final AddEquipmentVisitAdapter.EquipmentViewHolder holder;
    final int position;

    EquipmentPickListener(AddEquipmentVisitAdapter.EquipmentViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is built, so binding must create a new listener
        // for each row.
        if (this.position == 0) {
            if (holder.adapter.equipoComputoList.size() > 0) {
                this.holder.adapter.dialogComputo();
            } else {
                Toast.makeText(this.holder.adapter.context, "Sin Equipo", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (this.holder.adapter.equipoVehiculoList.size() > 0) {
                this.holder.adapter.dialogVehiculo();
            } else {
                Toast.makeText(this.holder.adapter.context, "Sin vehiculos", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
