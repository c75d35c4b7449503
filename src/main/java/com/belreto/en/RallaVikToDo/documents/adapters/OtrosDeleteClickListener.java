/*
 * Shows the delete_document confirmation for an Otros row. OtrosDeleteConfirmListener carries out
 * the delete through this listener's holder and otros fields.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.Otros;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

/**
 * The fields are final and package-private because the confirm listener reads them when the dialog
 * is answered.
 */
final class OtrosDeleteClickListener implements View.OnClickListener {
   final AdapterListOtros.OtrosViewHolder adapterListener;
   final Context context;
   final Otros otros;
   final int position;

   OtrosDeleteClickListener(AdapterListOtros.OtrosViewHolder adapterListener, Context context, Otros otros, int position) {
      this.adapterListener = adapterListener;
      this.context = context;
      this.otros = otros;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      try {
         // lets the IOException handler compile
         if (false) {
            throw (IOException) null;
         }
         // The answer is delivered later to the confirm listener built from this instance.
         AppUtils2.showConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_document), new OtrosDeleteConfirmListener(this), true);
      } catch (IOException e) {
      }

   }
}
