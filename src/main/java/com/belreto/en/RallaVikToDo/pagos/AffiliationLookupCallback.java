/*
 * Handles the result of a card brand lookup on the payment reader screen. On failure it closes the
 * activity's progress dialog and shows the error. On success it rejects AMEX. Otherwise it picks a
 * PTE affiliation from the activity's list and passes the reference, the formatted amount, the
 * entered PIN and the second data part to the activity, which builds the payment.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.SerialPinRequest;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;

import java.util.Iterator;

class AffiliationLookupCallback implements CloudApi.ResultCallback
{
    final PagoReaderActivity activity;
    final String reference;
    final double amount;
    /**
     * Only index 1 is read, so the array must hold at least two elements or onFinished throws
     * ArrayIndexOutOfBoundsException.
     */
    final String dataParts[];

    @Override
    public void onFailed(String error)
    {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished(Object result)
    {
        // The cast assumes this lookup returns a BrandHolder; any other result type throws
        // ClassCastException.
        SerialPinRequest.BrandHolder brand = (SerialPinRequest.BrandHolder)result;
        // For AMEX no payment is built; the progress dialog is dismissed and a message shown.
        if(!brand.getBrand().equals("AMEX"))
        {
            // The last PTE affiliation in the list is used.
            PlaceAffiliation afil = null;
            // A match does not stop the loop, so a later PTE entry replaces an earlier one; for
            // example, [PTE a, PTP b, PTE c] yields c.
            Iterator<PlaceAffiliation> it = activity.placeAffiliations.iterator();
            do
            {
                if(!it.hasNext())
                    break;
                PlaceAffiliation affiliation = (PlaceAffiliation)it.next();
                if(affiliation.getAffiliationType().equals("PTE"))
                {
                    afil = affiliation;
                }
            } while(true);
            if(afil != null)
                activity.buildPayment(reference, activity.decimalFormat.format(amount), afil, activity.pinInput.getText().toString(), dataParts[1]);
            else
                Toast.makeText(activity, "No cuenta con afiliaci\u00f3n", Toast.LENGTH_LONG).show();
        }
        else
        {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Tarjeta AMEX no aceptada", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Captures the form values at the time of the request, so onFinished uses them after the
     * lookup returns.
     */
    AffiliationLookupCallback(PagoReaderActivity pagoreaderactivity, String s, double d, String as[])
    {
        activity = pagoreaderactivity;
        reference = s;
        amount = d;
        dataParts = as;
    }
}
