/*
 * Shows the delete_document confirmation for a health insurance row.
 * HealthInsuranceDeleteConfirmListener deletes the record, reaching the holder, its adapter and
 * the insurance object through this listener's fields.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.HealthInsurance;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

/**
 * The fields are package-private and final because the confirm listener reads them directly when
 * the dialog is answered.
 */
final class HealthInsuranceDeleteClickListener implements View.OnClickListener {
   final AdapterListHealthInsurance.HealthInsuranceHolder adapterListener;
   final Context context;
   final HealthInsurance healthInsurance;
   final int position;

   HealthInsuranceDeleteClickListener(AdapterListHealthInsurance.HealthInsuranceHolder adapterListener, Context context, HealthInsurance healthInsurance, int position) {
      this.adapterListener = adapterListener;
      this.context = context;
      this.healthInsurance = healthInsurance;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      try {
         // lets the IOException handler compile
         if (false) {
            throw (IOException) null;
         }
         // Only the dialog is shown here. The answer reaches the confirm listener built from this
         // instance.
         AppUtils2.showConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_document), new HealthInsuranceDeleteConfirmListener(this), true);
      } catch (IOException e) {
      }

   }
}
