/*
 * Opens PasaporteActivity for one passport, passing origenPassport 1 and the passport's id under
 * "passportId".
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PasaporteActivity;
import com.belreto.en.RallaVikToDo.documents.model.Passport;

final class PasaporteOpenClickListener implements View.OnClickListener {
    final Context context;
    final Passport passport;

    @Override
    public final void onClick(final View it) {
        final Intent intent = new Intent(this.context, PasaporteActivity.class);
        intent.putExtra("origenPassport", 1);
        // PassportPhotosClickListener sends the id under the same "passportId" key. The id is read
        // at click time, not when the listener is built.
        intent.putExtra("passportId", this.passport.getUuidPassport());
        this.context.startActivity(intent);
    }

    PasaporteOpenClickListener(final Context context, final Passport passport) {
        this.context = context;
        this.passport = passport;
    }
}
