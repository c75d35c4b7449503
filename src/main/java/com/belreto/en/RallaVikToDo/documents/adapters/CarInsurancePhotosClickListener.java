/*
 * Opens PhotosActivity for one car insurance policy. It sends typeDocument 6 and the policy's id
 * under "carInsuranceID", the same key SegAutoOpenClickListener uses.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PhotosActivity;
import com.belreto.en.RallaVikToDo.documents.model.CarInsurance;

final class CarInsurancePhotosClickListener implements View.OnClickListener {
    final Context context;
    final CarInsurance insurance;

    @Override
    public final void onClick(final View it) {
        final Intent intent = new Intent(this.context, PhotosActivity.class);
        // The photo listeners in this package each send a different typeDocument: 1 for passport,
        // 2 for visa, 6 here and 10 for prescriptions.
        intent.putExtra("typeDocument", 6);
        intent.putExtra("carInsuranceID", this.insurance.getUuidCarInsrance());
        this.context.startActivity(intent);
    }

    CarInsurancePhotosClickListener(final Context context, final CarInsurance insurance) {
        this.context = context;
        this.insurance = insurance;
    }
}
