/*
 * Opens PhotosActivity for one prescription, sending typeDocument 10 and the prescription's
 * getUuidMedico value under "factId".
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PhotosActivity;
import com.belreto.en.RallaVikToDo.documents.model.Recetas;

final class RecetasPhotosClickListener implements View.OnClickListener {
    final Context context;
    final Recetas recetas;

    @Override
    public final void onClick(final View it) {
        final Intent intent = new Intent(this.context, PhotosActivity.class);
        intent.putExtra("typeDocument", 10);
        // This is the same key RecetasMedicasOpenClickListener uses. The value is read at click
        // time.
        intent.putExtra("factId", this.recetas.getUuidMedico());
        this.context.startActivity(intent);
    }

    RecetasPhotosClickListener(final Context context, final Recetas recetas) {
        this.context = context;
        this.recetas = recetas;
    }
}
