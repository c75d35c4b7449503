/*
 * Opens SegMedicoActivity for the tapped health insurance record, which it identifies by its uuid.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.SegMedicoActivity;
import com.belreto.en.RallaVikToDo.documents.model.HealthInsurance;

final class HealthInsuranceOpenClickListener implements View.OnClickListener {
   final Context context;
   final HealthInsurance healthInsurance;

   HealthInsuranceOpenClickListener(Context context, HealthInsurance healthInsurance) {
      this.context = context;
      this.healthInsurance = healthInsurance;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, SegMedicoActivity.class);
      // The screen receives the origin value 1 under origenhealtInsurance and the record's uuid
      // under healtInsuranceID. Extras are matched by exact key, so these spellings must stay as
      // they are.
      intent.putExtra("origenhealtInsurance", 1);
      intent.putExtra("healtInsuranceID", this.healthInsurance.getUuidHealtInsurance());
      this.context.startActivity(intent);
   }
}
