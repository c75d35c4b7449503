/*
 * Opens RecetasMedicasActivity for one prescription. It sends origenRecetas 12 and the
 * prescription's getUuidMedico value under "factId", the same key RecetasPhotosClickListener uses.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.RecetasMedicasActivity;
import com.belreto.en.RallaVikToDo.documents.model.Recetas;

final class RecetasMedicasOpenClickListener implements View.OnClickListener {
    final Context context;
    final Recetas recetas;

    @Override
    public final void onClick(final View it) {
        final Intent intent = new Intent(this.context, RecetasMedicasActivity.class);
        intent.putExtra("origenRecetas", 12);
        // The id is read from the prescription object when the click happens, not when the
        // listener is built.
        intent.putExtra("factId", this.recetas.getUuidMedico());
        intent.putExtra("title", intent.getStringExtra("title"));
        this.context.startActivity(intent);
    }

    RecetasMedicasOpenClickListener(final Context context, final Recetas recetas) {
        this.context = context;
        this.recetas = recetas;
    }
}
