/*
 * Handles the remove button of a computer row by showing a confirmation dialog with the
 * remove_item text. EquipoComputoDeleteConfirmListener does the deletion and reads this listener's
 * holder and computer fields.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.model.Computer;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

final class EquipoComputoRemoveClickListener implements View.OnClickListener {
   final AdapterListEquipoComputo.EquipoComputoViewHolder adapterListener;
   final Context context;
   final Computer equipo;
   final int position;

   EquipoComputoRemoveClickListener(AdapterListEquipoComputo.EquipoComputoViewHolder adapterListener, Context context, Computer equipo, int position) {
      this.adapterListener = adapterListener;
      this.context = context;
      this.equipo = equipo;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      // The confirm listener gets this whole object, so the fields stay package-private and final
      // for it to read.
      AppUtils2.showConfirmDialog(this.context, this.context.getString(R.string.remove_item), new EquipoComputoDeleteConfirmListener(this), true);
   }
}
