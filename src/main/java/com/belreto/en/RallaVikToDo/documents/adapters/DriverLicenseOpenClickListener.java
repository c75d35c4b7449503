/*
 * Opens DriverLicenseActivity for the tapped licence, which it identifies by its uuid.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.DriverLicenseActivity;
import com.belreto.en.RallaVikToDo.documents.model.DriverLicense;

final class DriverLicenseOpenClickListener implements View.OnClickListener {
   final Context context;
   final DriverLicense driverLicense;

   DriverLicenseOpenClickListener(Context context, DriverLicense driverLicense) {
      this.context = context;
      this.driverLicense = driverLicense;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, DriverLicenseActivity.class);
      // Extras are matched by key, so the screen sees the origin value 1 and the uuid only under
      // these exact spellings, origendriverLicense and driverLicenseId.
      intent.putExtra("origendriverLicense", 1);
      intent.putExtra("driverLicenseId", this.driverLicense.getUuidDriverLicense());
      this.context.startActivity(intent);
   }
}
