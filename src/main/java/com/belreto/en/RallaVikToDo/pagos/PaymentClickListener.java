/*
 * Pay button handler on the payment reader screen. It checks in order that affiliations exist,
 * that a card or wristband was read, that the PIN has exactly 4 characters and that an amount was
 * entered. The first failed check shows a toast. When all checks pass, it shows a progress dialog
 * and requests a token; TokenCallback then submits the payment, or dismisses the dialog on
 * failure.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.qbitsapp.todo.cams.R;

class PaymentClickListener implements View.OnClickListener
{
    final PagoReaderActivity activity;

    @Override
    public void onClick(View view)
    {
        if(activity.placeAffiliations.size() > 0)
        {
            if(!activity.readText.getText().toString().isEmpty())
            {
                // Empty and wrong-length PINs get the same message; for example, "" and "123" both
                // fail and "1234" passes. Only the length is checked, not that the characters are
                // digits.
                if(!activity.pinInput.getText().toString().isEmpty())
                {
                    if(activity.pinInput.getText().toString().length() == 4)
                    {
                        if(!activity.amountInput.getText().toString().isEmpty())
                        {
                            // The dialog is indeterminate and not cancelable, and it is stored on
                            // the activity so later callbacks can dismiss it.
                            activity.progressDialog = ProgressDialog.show(PagoReaderActivity.instance, "", activity.getString(R.string.title_progres_espere), true, false);
                            CloudApi.getInstance().getToken(new TokenCallback(this));
                        } else
                        {
                            Toast.makeText(PagoReaderActivity.instance, "Falta importe", Toast.LENGTH_SHORT).show();
                        }
                    } else
                    {
                        Toast.makeText(PagoReaderActivity.instance, "Pin incorrecto", Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    Toast.makeText(PagoReaderActivity.instance, "Pin incorrecto", Toast.LENGTH_SHORT).show();
                }
            } else
            {
                Toast.makeText(PagoReaderActivity.instance, "Favor de leer una pulsera o tarjeta", Toast.LENGTH_SHORT).show();
            }
        } else
        {
            Toast.makeText(PagoReaderActivity.instance, "No cuenta con afiliacion", Toast.LENGTH_SHORT).show();
        }
    }

    PaymentClickListener(PagoReaderActivity pagoreaderactivity)
    {
        activity = pagoreaderactivity;
    }
}
