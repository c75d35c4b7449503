/*
 * Shows the remove_item confirmation for a vehicle row. EquipoVehiculosDeleteConfirmListener
 * performs the delete, reaching the holder, its adapter and the vehicle through this listener's
 * fields.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

final class EquipoVehiculosRemoveClickListener implements View.OnClickListener {
   final AdapterListEquipoVehiculos.EquipoVehiculoHolder adapterListener;
   final Context context;
   final Vehicle equipo;
   final int position;

   EquipoVehiculosRemoveClickListener(AdapterListEquipoVehiculos.EquipoVehiculoHolder adapterListener, Context context, Vehicle equipo, int position) {
      this.adapterListener = adapterListener;
      this.context = context;
      this.equipo = equipo;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      // The outcome is delivered through resultDialog on the confirm listener built here, which
      // keeps a reference to this object.
      AppUtils2.showConfirmDialog(this.context, this.context.getString(R.string.remove_item), new EquipoVehiculosDeleteConfirmListener(this), true);
   }
}
