/*
 * Handles the PIN login result. On failure it closes the progress dialog and shows the message. On
 * success it sets the fragment's concept to "Descuento" and opens the cash dialog over the
 * fragment's payment items.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

class DiscountLoadCallback implements CloudApi.ResultCallback {
    final PinEntryCallback parent;
    DiscountLoadCallback(PinEntryCallback parent) {
        this.parent = parent;
    }
    @Override
    public void onFailed(String message) {
        parent.parent.fragment.progressDialog.dismiss();
        Toast.makeText(parent.parent.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }
    @Override
            public void onFinished(Object result) {
                // The progress dialog opened by PinEntryCallback is dismissed first on both paths.
                parent.parent.fragment.progressDialog.dismiss();
                parent.parent.fragment.concept = "Descuento";
                if (parent.parent.fragment.paymentItems.size() > 0) {
                    // amountText is parsed and reformatted for display. DiscountCashListener then
                    // sends the chosen payment form.
                    UtilActivity.INSTANCE.dialogPayEfectivo(parent.parent.fragment.getContext(), parent.parent.fragment.moneyFormat.format(Double.parseDouble(parent.parent.fragment.amountText)),
                            true, parent.parent.fragment.paymentItems, new DiscountCashListener(this));
                } else Toast.makeText(parent.parent.fragment.getContext(), "Configure sus descuentos", Toast.LENGTH_SHORT).show();
            }
        }
