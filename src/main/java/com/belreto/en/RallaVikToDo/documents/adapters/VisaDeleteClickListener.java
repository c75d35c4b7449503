/*
 * Asks the user to confirm deleting one visa, using the delete_document string as the prompt. The
 * answer goes to a VisaDeleteCallback, which reads this listener's holder and visa to carry out
 * the delete. This class performs no removal itself.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.Visa;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

/**
 * Click handler that asks before deleting a visa.
 */
final class VisaDeleteClickListener implements View.OnClickListener {
    /**
     * The view holder whose adapter owns the document list that the callback edits.
     */
    final AdapterListVisa.VisaViewHolder adapter;
    final Context context;
    final Visa visa;
    final int position;

    @Override
    public final void onClick(final View v) {
        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            // The delete happens only in the callback's resultDialog, and only when its first
            // argument reports that the user confirmed.
            AppUtils2.showConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_document), new VisaDeleteCallback(this), true);
        } catch (IOException exception) {
        }
    }

    VisaDeleteClickListener(final AdapterListVisa.VisaViewHolder adapter, final Context context, final Visa visa, final int position) {
        this.adapter = adapter;
        this.context = context;
        this.visa = visa;
        this.position = position;
    }
}
