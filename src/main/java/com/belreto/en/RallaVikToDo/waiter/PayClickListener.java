/*
 * Starts an individual payment one of three ways: on an N900 device it flags a pending individual
 * payment, clears the group payment flag and opens the sale screen for a result; with at least one
 * stored card it shows a blocking progress dialog and calls markPaymentStarted; with no cards it
 * shows a toast.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.wallet.SaleActivity;
import com.belreto.qbitsapp.todo.cams.R;

class PayClickListener implements View.OnClickListener {
    final PagoIndividualFragment fragment;

    PayClickListener(PagoIndividualFragment pagoIndividualFragment) {
        this.fragment = pagoIndividualFragment;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isN900Device()) {
            PagoIndividualFragment.paymentPending = true;
            PagoGrupalFragment.paymentInProgress = false;
            Intent intent = new Intent(this.fragment.getContext(), SaleActivity.class);
            // The amount travels as text formatted by the fragment's decimalFormat, under the
            // extra key monto.
            intent.putExtra("monto", this.fragment.decimalFormat.format(this.fragment.orderTotal));
            this.fragment.getActivity().startActivityForResult(intent, this.fragment.payRequestCode);
        } else if (DatabaseHelper.getBovedaCardTable().getAll().size() > 0) {
            this.fragment.progressDialog = new ProgressDialog(this.fragment.getContext());
            this.fragment.progressDialog.setMessage(this.fragment.getString(R.string.title_progres_espere));
            this.fragment.progressDialog.setCanceledOnTouchOutside(false);
            // Neither back press nor an outside touch cancels this dialog, so it stays until other
            // code dismisses it.
            this.fragment.progressDialog.setCancelable(false);
            this.fragment.progressDialog.show();
            this.fragment.markPaymentStarted();
        } else {
            Toast.makeText(this.fragment.getContext(), "Sin tarjetas disponibles", Toast.LENGTH_SHORT).show();
        }
    }
}
