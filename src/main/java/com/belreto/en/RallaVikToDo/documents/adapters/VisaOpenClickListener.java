/*
 * Opens VisaActivity for one visa, passing origenVisa 1 and the visa's id under "visaId".
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.VisaActivity;
import com.belreto.en.RallaVikToDo.documents.model.Visa;

final class VisaOpenClickListener implements View.OnClickListener {
    final Context context;
    final Visa visa;

    @Override
    public final void onClick(final View it) {
        final Intent intent = new Intent(this.context, VisaActivity.class);
        intent.putExtra("origenVisa", 1);
        // VisaPhotosClickListener sends the id under the same "visaId" key. The id is read at the
        // moment of the click.
        intent.putExtra("visaId", this.visa.getUuidVisa());
        this.context.startActivity(intent);
    }

    VisaOpenClickListener(final Context context, final Visa visa) {
        this.context = context;
        this.visa = visa;
    }
}
