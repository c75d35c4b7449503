/*
 * Asks the user to confirm deleting a CURP row, then hands the answer to
 * DeleteDocumentResultCallback, which reads this listener's holder and CURP fields to delete the
 * record and update the adapter.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.Curp;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

final class DeleteDocumentClickListener implements View.OnClickListener {
    final AdapterListCurp.CurpViewHolder adapterHolder;
    final Context context;
    final Curp curp;
    final int position;

    DeleteDocumentClickListener(AdapterListCurp.CurpViewHolder adapterHolder, Context context, Curp curp, int position) {
        this.adapterHolder = adapterHolder;
        this.context = context;
        this.curp = curp;
        // Position is fixed at bind time; the callback looks up the CURP's current position
        // instead.
        this.position = position;
    }

    @Override
    public final void onClick(View item) {
        // The prompt text comes from the delete_document string resource; the callback keeps a
        // reference to this listener, so the holder and CURP stay reachable until the dialog
        // answers.
        AppUtils2.showConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_document), new DeleteDocumentResultCallback(this), true);
    }
}
