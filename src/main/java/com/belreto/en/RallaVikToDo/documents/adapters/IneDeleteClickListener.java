/*
 * Shows the delete_document confirmation for an Ine row. IneDeleteConfirmListener performs the
 * delete, reading this listener's holder and ine fields to reach the adapter, its document list
 * and the table.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.Ine;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

final class IneDeleteClickListener implements View.OnClickListener {
   final AdapterListIne.IneViewHolder adapterListener;
   final Context context;
   final Ine ine;
   final int position;

   IneDeleteClickListener(AdapterListIne.IneViewHolder adapterListener, Context context, Ine ine, int position) {
      this.adapterListener = adapterListener;
      this.context = context;
      this.ine = ine;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      try {
         // lets the IOException handler compile
         if (false) {
            throw (IOException) null;
         }
         // Nothing is deleted here. The dialog's answer goes to the confirm listener made from
         // this instance.
         AppUtils2.showConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_document), new IneDeleteConfirmListener(this), true);
      } catch (IOException e) {
      }

   }
}
