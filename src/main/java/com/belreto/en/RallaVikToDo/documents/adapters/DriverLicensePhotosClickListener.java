/*
 * Opens PhotosActivity for one driver license's photos when its row is tapped, passing a document
 * type and the license's UUID as intent extras.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PhotosActivity;
import com.belreto.en.RallaVikToDo.documents.model.DriverLicense;

final class DriverLicensePhotosClickListener implements View.OnClickListener {
    final Context context;
    final DriverLicense driverLicense;

    DriverLicensePhotosClickListener(Context context, DriverLicense driverLicense) {
        this.context = context;
        this.driverLicense = driverLicense;
    }

    @Override
    public final void onClick(View item) {
        Intent intent = new Intent(this.context, PhotosActivity.class);

        // Type 4 goes with the driverLicenseId key; the CURP photos listener sends 5 with curpid,
        // so the id key differs by document kind.
        intent.putExtra("typeDocument", 4);
        intent.putExtra("driverLicenseId", this.driverLicense.getUuidDriverLicense());
        this.context.startActivity(intent);
    }
}
