/*
 * Opens the shared photo screen for one health insurance record when it is tapped.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PhotosActivity;
import com.belreto.en.RallaVikToDo.documents.model.HealthInsurance;

final class HealthInsurancePhotosClickListener implements View.OnClickListener {
   final Context context;
   final HealthInsurance healthInsurance;

   HealthInsurancePhotosClickListener(Context context, HealthInsurance healthInsurance) {
      this.context = context;
      this.healthInsurance = healthInsurance;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, PhotosActivity.class);
      // This listener sends typeDocument 7, while siblings send 3, 8, 9 and 11. The uuid goes
      // under healtInsuranceID, the key the open listener uses too.
      intent.putExtra("typeDocument", 7);
      intent.putExtra("healtInsuranceID", this.healthInsurance.getUuidHealtInsurance());
      this.context.startActivity(intent);
   }
}
