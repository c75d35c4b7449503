/*
 * Asks the user to confirm deleting one prescription, using the delete_document string as the
 * prompt. The answer goes to a RecetaDeleteCallback, which reads this listener's holder and
 * prescription to remove it from the database and the list. This class itself changes nothing.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.Recetas;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

/**
 * Click handler that asks before deleting a prescription.
 */
final class RecetaDeleteClickListener implements View.OnClickListener {
    /**
     * The view holder whose adapter holds the document list the callback edits.
     */
    final AdapterListRecetasMedicas.RecetasViewHolder adapter;
    final Context context;
    final Recetas recetas;
    final int position;

    @Override
    public final void onClick(final View v) {
        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            // The removal runs only in the callback's resultDialog, and only when its first
            // argument reports that the user confirmed.
            AppUtils2.showConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_document), new RecetaDeleteCallback(this), true);
        } catch (IOException exception) {
        }
    }

    RecetaDeleteClickListener(final AdapterListRecetasMedicas.RecetasViewHolder adapter, final Context context, final Recetas recetas, final int position) {
        this.adapter = adapter;
        this.context = context;
        this.recetas = recetas;
        this.position = position;
    }
}
