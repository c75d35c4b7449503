/*
 * Opens PhotosActivity for one CURP's photos when its row is tapped, passing a document type and
 * the CURP's UUID as intent extras.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PhotosActivity;
import com.belreto.en.RallaVikToDo.documents.model.Curp;

final class CurpPhotosClickListener implements View.OnClickListener {
    final Context context;
    final Curp curp;

    CurpPhotosClickListener(Context context, Curp curp) {
        this.context = context;
        this.curp = curp;
    }

    @Override
    public final void onClick(View item) {
        Intent intent = new Intent(this.context, PhotosActivity.class);
        // This listener sends type 5 with the curpid key; the driver license photos listener sends
        // 4 with driverLicenseId instead.
        intent.putExtra("typeDocument", 5);
        intent.putExtra("curpid", this.curp.getUuidCurp());
        this.context.startActivity(intent);
    }
}
