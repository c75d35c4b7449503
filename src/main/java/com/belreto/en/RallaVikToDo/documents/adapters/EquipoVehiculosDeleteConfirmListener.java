/*
 * Acts on the vehicle remove dialog. On yes it deletes the vehicle from the vehicle table, then
 * removes it from the list that the holder's adapter returns from getListEquipoComputo and
 * notifies the adapter at that index.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class EquipoVehiculosDeleteConfirmListener implements AppUtils2.ResultCallback {
   final EquipoVehiculosRemoveClickListener clickListener;

   EquipoVehiculosDeleteConfirmListener(EquipoVehiculosRemoveClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void resultDialog(boolean confirmed, String input) {
      if (confirmed) {
         // Nothing runs when that list is null or empty, and that includes the database delete.
         if (this.clickListener.adapterListener.adapter.getListEquipoComputo() != null && this.clickListener.adapterListener.adapter.getListEquipoComputo().size() > 0) {
            // The database delete runs before the in-memory remove at the item's current position.
            DatabaseHelper.getEquipoVehiculoTable().delete(this.clickListener.equipo);
            // The position comes from equals at answer time. For example, with [A, B, C] and A
            // gone, B is at 0.
            int index = this.clickListener.adapterListener.adapter.getListEquipoComputo().indexOf(this.clickListener.equipo);
            // indexOf gives -1 when no element equals the vehicle, and then the list and adapter
            // are left as they are.
            if (index >= 0) {
               this.clickListener.adapterListener.adapter.getListEquipoComputo().remove(index);
               this.clickListener.adapterListener.adapter.notifyItemRemoved(index);
            }
         }
      }

   }
}
