/*
 * Opens PhotosActivity for one visa, sending typeDocument 2 and the visa's id under "visaId".
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PhotosActivity;
import com.belreto.en.RallaVikToDo.documents.model.Visa;

final class VisaPhotosClickListener implements View.OnClickListener {
    final Context context;
    final Visa visa;

    @Override
    public final void onClick(final View it) {
        final Intent intent = new Intent(this.context, PhotosActivity.class);
        intent.putExtra("typeDocument", 2);
        // This is the same key VisaOpenClickListener uses. The id is taken from the visa object
        // when the click happens.
        intent.putExtra("visaId", this.visa.getUuidVisa());
        this.context.startActivity(intent);
    }

    VisaPhotosClickListener(final Context context, final Visa visa) {
        this.context = context;
        this.visa = visa;
    }
}
