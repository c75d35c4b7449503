/*
 * Opens PhotosActivity for one passport, sending typeDocument 1 and the passport's id under
 * "passportId".
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PhotosActivity;
import com.belreto.en.RallaVikToDo.documents.model.Passport;

final class PassportPhotosClickListener implements View.OnClickListener {
    final Context context;
    final Passport passport;

    @Override
    public final void onClick(final View it) {
        final Intent intent = new Intent(this.context, PhotosActivity.class);
        intent.putExtra("typeDocument", 1);
        // This is the same key PasaporteOpenClickListener uses. The id is read from the passport
        // object at the moment of the click.
        intent.putExtra("passportId", this.passport.getUuidPassport());
        this.context.startActivity(intent);
    }

    PassportPhotosClickListener(final Context context, final Passport passport) {
        this.context = context;
        this.passport = passport;
    }
}
