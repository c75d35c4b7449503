/*
 * Passes the user's pick from a promotion list back to the wallet singleton: a chosen array entry
 * becomes its diff, paymentsNumber and plantType strings, the extra entry past the array's end
 * means no promotion, and cancelling aborts the sale.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.bsdn900wallet.BSDn900Wallet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PromoCallback implements ChoiceDialogs.PickerListener {

    final SaleActivity activity;
    final JSONArray array;

    PromoCallback(SaleActivity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    @Override
    public void onSelected(int[] selected, int choice) {
        // The extra last entry means no promotion
        if (selected[0] == array.length()) {
            BSDn900Wallet.getInstance().setPromoToSale("", "", "", true);
        } else {
            try {
                JSONObject jObj = array.getJSONObject(selected[0]);
                BSDn900Wallet.getInstance().setPromoToSale(
                        jObj.getString("diff"),
                        jObj.getString("paymentsNumber"),
                        jObj.getString("plantType"),
                        false);
            } catch (JSONException ex) {
                // An entry lacking any of the three keys falls back to the no-promotion call, so
                // the wallet still gets an answer.
                ex.printStackTrace();
                BSDn900Wallet.getInstance().setPromoToSale("", "", "", true);
            }
        }
    }

    @Override
    public void onCancel() {
        BSDn900Wallet.getInstance().cancelSale();
    }

}
