/*
 * Starts card deletion from a long press in the saved-cards list. It takes the pressed card from
 * the activity's card adapter and asks for confirmation in a dialog. A yes hands the card, its
 * position, a new progress dialog and this listener to DeleteCardConfirmListener; a no only closes
 * the dialog.
 */
package com.rallavik.license.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import app.api.LicenseApi;
import com.rallavik.license.ui.model.swaggerModels.PaymentCard;

class CardLongClickListener implements AdapterView.OnItemLongClickListener {
    final SavedCardActivity activity;
    final LicenseApi adapter;

    CardLongClickListener(SavedCardActivity activity, LicenseApi adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as the index into the activity's card adapter.
        PaymentCard item = (PaymentCard) this.activity.cardAdapter.getItem(position);
        ProgressDialog progressDialog = new ProgressDialog(this.activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Eliminar tarjeta");
        builder.setMessage("¿Estás seguro de eliminar ésta tarjeta?");
        builder.setPositiveButton("Sí", new DeleteCardConfirmListener(this, progressDialog, item, position));
        builder.setNegativeButton("No", null);
        builder.create().show();
        // Returning true consumes the long press.
        return true;
    }
}
