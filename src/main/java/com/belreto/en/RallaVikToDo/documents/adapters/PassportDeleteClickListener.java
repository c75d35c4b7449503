/*
 * Asks the user to confirm deleting one passport, using the delete_document string as the prompt.
 * The answer is handed to a PassportDeleteCallback, which reads this listener's holder and
 * passport to do the delete. No deletion takes place in this class.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.Passport;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

/**
 * Click handler that asks before deleting a passport.
 */
final class PassportDeleteClickListener implements View.OnClickListener {
    /**
     * The view holder whose adapter owns the document list that the callback edits.
     */
    final AdapterListPassport.PassportViewHolder adapter;
    final Context context;
    final Passport passport;
    final int position;

    @Override
    public final void onClick(final View v) {
        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            // The passport is removed only in the callback's resultDialog, and only when its first
            // argument reports that the user confirmed.
            AppUtils2.showConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_document), new PassportDeleteCallback(this), true);
        } catch (IOException exception) {
        }
    }

    PassportDeleteClickListener(final AdapterListPassport.PassportViewHolder adapter, final Context context, final Passport passport, final int position) {
        this.adapter = adapter;
        this.context = context;
        this.passport = passport;
        this.position = position;
    }
}
