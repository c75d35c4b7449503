/*
 * The confirm button of the delete-card prompt: it sends the entered PIN to delete one saved card
 * and updates the list when that succeeds. Everything is reached through the
 * DeleteCardConfirmListener holder, which gives the progress dialog, the card item, its list
 * position and an owner carrying the API adapter and the SavedCardActivity. The activity's
 * getWebJsonToken and getMobileId supply the request headers.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.rallavik.license.ui.model.swaggerModels.PaymentCard;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteCardClick implements DialogInterface.OnClickListener {

    final DeleteCardConfirmListener cardHolder;

    final EditText pinInput;

    DeleteCardClick(DeleteCardConfirmListener holder, EditText input) {
        this.cardHolder = holder;
        this.pinInput = input;
    }

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked (e.g.
     *               {@link DialogInterface#BUTTON1}) or the position
     *               of the item clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The progress dialog stays up until one of the two callbacks below dismisses it.
        cardHolder.dialog.setMessage("Elimando tarjeta");
        cardHolder.dialog.show();

        JsonObject jobj = new JsonObject();

        // The body is a JSON object with a single field, pin, holding exactly what the user typed,
        // even if that is empty.
        jobj.addProperty("pin", pinInput.getText().toString());

        // The card's uuid fills %1$s, so a uuid of abc gives a path that ends in
        // /savedCard/uuid/abc.
        Call<PaymentCard> call2 = cardHolder.owner.adapter.postProxyLicenses(cardHolder.owner.activity.getWebJsonToken(), cardHolder.owner.activity.getMobileId(), String.format("/bsd/cloud/app-services//v1/savedCard/uuid/%1$s", cardHolder.item.getUuid()), jobj);
        call2.enqueue(new Callback<PaymentCard>() {

            /**
             * Invoked when a network exception occurred talking to the server or when an unexpected exception occurred creating the request or processing the response.
             */
            @Override
            public void onFailure(Call<PaymentCard> call, Throwable t) {
                // Network and conversion failures show the error toast and leave the list
                // unchanged.
                Toast.makeText(cardHolder.owner.activity, "Error al eliminar la tarjeta", Toast.LENGTH_SHORT).show();
                // The dialog is checked before dismissing because the user may already have closed
                // it.
                if (cardHolder.dialog.isShowing())
                    cardHolder.dialog.dismiss();
            }

            /**
             * Invoked for a received HTTP response.
             *
             * <p>Note: An HTTP response may still indicate an application-level failure such as a 404 or 500. Call {@link Response#isSuccessful()} to determine if the response indicates success.
             */
            @Override
            public void onResponse(Call<PaymentCard> call, Response<PaymentCard> response) {
                // Only a 2xx response changes savedCards. Because the same list backs cardAdapter,
                // notifyDataSetChanged is enough to redraw it.
                if (response.isSuccessful()) {
                    Toast.makeText(cardHolder.owner.activity, "Se eliminó correctamente", Toast.LENGTH_SHORT).show();
                    cardHolder.owner.activity.savedCards.remove(cardHolder.position);
                    cardHolder.owner.activity.cardAdapter.notifyDataSetChanged();
                } else {
                    // A received non-2xx response shows the same error toast as a network failure,
                    // and the list is left unchanged.
                    Toast.makeText(cardHolder.owner.activity, "Error al eliminar la tarjeta", Toast.LENGTH_SHORT).show();
                }

                if (cardHolder.dialog.isShowing())
                    cardHolder.dialog.dismiss();
            }
        });
    }
}
