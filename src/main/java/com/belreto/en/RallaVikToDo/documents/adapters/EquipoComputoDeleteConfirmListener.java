/*
 * Runs after the remove-item dialog for a computer entry. On yes it deletes the computer from the
 * equipment table, then takes it out of the adapter's getListEquipoComputo list and notifies the
 * adapter at that index.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class EquipoComputoDeleteConfirmListener implements AppUtils2.ResultCallback {
   final EquipoComputoRemoveClickListener clickListener;

   EquipoComputoDeleteConfirmListener(EquipoComputoRemoveClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void resultDialog(boolean confirmed, String input) {
      if (confirmed) {
         // A null or empty list skips the whole step, including the table delete.
         if (this.clickListener.adapterListener.adapter.getListEquipoComputo() != null && this.clickListener.adapterListener.adapter.getListEquipoComputo().size() > 0) {
            // The table row goes first, then the list entry at the entry's current position
            // in the list.
            DatabaseHelper.getEquipoComputoTable().delete(this.clickListener.equipo);
            // The index is looked up by equals when the dialog is answered. For example, with [A,
            // B, C] and A already removed, B is found at 0.
            int index = this.clickListener.adapterListener.adapter.getListEquipoComputo().indexOf(this.clickListener.equipo);
            // A result of -1 means no list element equals the computer, and then the list and
            // adapter stay unchanged.
            if (index >= 0) {
               this.clickListener.adapterListener.adapter.getListEquipoComputo().remove(index);
               this.clickListener.adapterListener.adapter.notifyItemRemoved(index);
            }
         }
      }

   }
}
