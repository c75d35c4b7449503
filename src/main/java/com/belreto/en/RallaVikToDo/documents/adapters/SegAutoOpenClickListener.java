/*
 * Opens SegAutoActivity for one car insurance policy, passing origencarInsurance 1 and the
 * policy's id under "carInsuranceID".
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.SegAutoActivity;
import com.belreto.en.RallaVikToDo.documents.model.CarInsurance;

final class SegAutoOpenClickListener implements View.OnClickListener {
    final Context context;
    final CarInsurance insurance;

    @Override
    public final void onClick(final View it) {
        final Intent intent = new Intent(this.context, SegAutoActivity.class);
        intent.putExtra("origencarInsurance", 1);
        // CarInsurancePhotosClickListener sends the id under the same "carInsuranceID" key. It is
        // read from the policy object when the click happens.
        intent.putExtra("carInsuranceID", this.insurance.getUuidCarInsrance());
        this.context.startActivity(intent);
    }

    SegAutoOpenClickListener(final Context context, final CarInsurance insurance) {
        this.context = context;
        this.insurance = insurance;
    }
}
