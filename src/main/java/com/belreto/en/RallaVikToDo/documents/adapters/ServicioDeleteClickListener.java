/*
 * Asks the user to confirm deleting one Servicios entry, using the delete_document string as the
 * prompt. The answer is handed to a ServicioDeleteCallback, which reads this listener's holder and
 * entry to remove it from the services table and the adapter's list. Nothing is deleted in this
 * class.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.Servicios;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

/**
 * Click handler that asks before deleting a Servicios entry.
 */
final class ServicioDeleteClickListener implements View.OnClickListener {
    /**
     * The view holder whose adapter owns the document list that the callback edits.
     */
    final AdapterListPagoServicios.PagoServiciosViewHolder holder;
    final Context context;
    final Servicios servicios;
    final int position;

    @Override
    public final void onClick(final View v) {
        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            // The entry is removed only inside the callback's resultDialog, and only when its
            // first argument reports that the user confirmed.
            AppUtils2.showConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_document), new ServicioDeleteCallback(this), true);
        } catch (IOException exception) {
        }
    }

    ServicioDeleteClickListener(final AdapterListPagoServicios.PagoServiciosViewHolder holder, final Context context, final Servicios servicios, final int position) {
        this.holder = holder;
        this.context = context;
        this.servicios = servicios;
        this.position = position;
    }
}
