/*
 * Asks the user to confirm deleting one car insurance policy, using the delete_document string as
 * the prompt. The answer goes to a CarInsuranceDeleteCallback, which reads this listener's holder
 * and policy to carry out the delete. Nothing is removed in this class.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.CarInsurance;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

/**
 * Click handler that asks before deleting a car insurance policy.
 */
final class CarInsuranceDeleteClickListener implements View.OnClickListener {
    /**
     * The view holder whose adapter owns the document list that the callback edits.
     */
    final AdapterListCarInsurance.CarInsuranceViewHolder adapter;
    final Context context;
    final CarInsurance insurance;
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
            AppUtils2.showConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_document), new CarInsuranceDeleteCallback(this), true);
        } catch (IOException exception) {
        }
    }

    CarInsuranceDeleteClickListener(final AdapterListCarInsurance.CarInsuranceViewHolder adapter, final Context context, final CarInsurance insurance, final int position) {
        this.adapter = adapter;
        this.context = context;
        this.insurance = insurance;
        this.position = position;
    }
}
