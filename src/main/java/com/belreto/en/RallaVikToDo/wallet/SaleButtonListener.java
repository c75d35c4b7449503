/*
 * Click handler for the sale button that checks setup, works out the charge in cents and starts
 * the device. It first requires a non-empty affiliationNumber in the activity's businessInfo. It
 * then reads the amount, adds the tip chosen by the radio buttons when tips are enabled, and
 * writes totalAmount and tipAmount back to the activity for the receipt. The request array holds
 * the cents string, the activity's sessionId and, when promotions are checked, the three spinner
 * codes; it is handed to DevolutionResponseHandler once the device is initialised.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

class SaleButtonListener implements View.OnClickListener {
    final SaleActivity activity;
    SaleButtonListener(SaleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.logMessage("Request Sale");
        try {
            // A missing key throws JSONException, which happens when businessInfo fell back to an
            // empty object; both paths show the same toast and stop.
            if (activity.businessInfo.getString("affiliationNumber").isEmpty()) {
                Toast.makeText(activity, "Intente saliendo y volviendo a entrar a la calculadora", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "Intente saliendo y volviendo a entrar a la calculadora", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }

        if (activity.amountInput.getText().toString().trim().length() > 0) {
            String amountValue = activity.amountInput.getText().toString().trim().replace("$", "").replace(",", "");
            // totalAmount keeps the amount before the tip; the tip is added only to ammount below.
            activity.totalAmount = Double.parseDouble(activity.getAmountText());
            double ammount;
            if (activity.hasTip) {
                // When tips are enabled but no radio is checked, tipAmount keeps whatever value it
                // held before.
                if (activity.noTipRadio.isChecked()) {
                    activity.tipAmount = 0.0;
                } else if (activity.fivePercentRadio.isChecked()) {
                    activity.tipText = activity.getAmountText();
                    // Percentage tips are rounded to two decimals through decimalFormat, e.g.
                    // 200.00 at 15% gives "30.00".
                    String tip = activity.decimalFormat.format(Double.parseDouble(activity.tipText) * 0.05);
                    activity.tipAmount = Double.parseDouble(tip);
                } else if (activity.tenPercentRadio.isChecked()) {
                    activity.tipText = activity.getAmountText();
                    String tip = activity.decimalFormat.format(Double.parseDouble(activity.tipText) * 0.1);
                    activity.tipAmount = Double.parseDouble(tip);
                } else if (activity.fifteenPercentRadio.isChecked()) {
                    activity.tipText = activity.getAmountText();
                    String tip = activity.decimalFormat.format(Double.parseDouble(activity.tipText) * 0.15);
                    activity.tipAmount = Double.parseDouble(tip);
                } else if (activity.otherTipRadio.isChecked()) {
                    // A blank custom tip is answered with a message and no sale is started.
                    String tipValue = activity.tipInput.getText().toString().trim().replace("$", "").replace(",", "");
                    try {
                        activity.tipAmount = Double.parseDouble(tipValue);
                    } catch (NumberFormatException e) {
                        UiHelper.showMessage(SaleActivity.instance,
                                "Mensaje", "Introduzca una propina");
                        return;
                    }
                }
                ammount = Double.parseDouble(amountValue) + activity.tipAmount;
            } else {
                ammount = Double.parseDouble(amountValue);
            }
            // Converts to whole cents, e.g. "$1,250.00" with a 10% tip gives 1250 + 125 = 1375,
            // which formats as "137500".
            amountValue = activity.wholeFormat.format(ammount * 100.0);

            JSONArray authRequest = new JSONArray();
            authRequest.put(amountValue);
            authRequest.put(activity.sessionId);

            // The optional third element joins installments, payment type and promotion as
            // "aa,bb,cc" from each spinner's two-character code.
            if (activity.promoCheckBox.isChecked()) {
                String numberOfInstalments = activity.getSpinnerCode(activity.installmentSpinner);
                String paymentType = activity.getSpinnerCode(activity.paymentSpinner);
                String promotionId = activity.getSpinnerCode(activity.promoSpinner);
                authRequest.put(numberOfInstalments + "," + paymentType + "," + promotionId);
            }

            // Kept on the activity so code that runs later can dismiss it.
            activity.progressDialog = UiHelper.showProgressDialog(SaleActivity.instance,
                    "Procesando", "Preparando venta...");
            activity.initDevice(new DevolutionResponseHandler(this,authRequest));
        } else {
            UiHelper.showMessage(SaleActivity.instance,
                    "Mensaje", "Introduzca un monto");
        }
    }
}
