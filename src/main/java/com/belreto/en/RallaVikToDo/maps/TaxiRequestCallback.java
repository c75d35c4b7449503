/*
 * Receives the result of the taxi order sent by RequestTaxiClickListener and reaches the activity
 * through that listener. Both outcomes dismiss the progress dialog. Failure shows the error as a
 * short toast and clears requesting so the button works again. Success records the request as an
 * activity under the request ID and returns to HomeTabActivity.
 */
package com.belreto.en.RallaVikToDo.maps;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import java.util.HashMap;

class TaxiRequestCallback implements CloudApi.ResultCallback {
    final RequestTaxiClickListener SP;
    final String RI;

    TaxiRequestCallback(RequestTaxiClickListener listener, String requestId) {
            this.SP=listener;
            this.RI=requestId;
    }

    @Override
    public void onFailed(String error) {
        SP.APA.progressDialog.dismiss();
        Toast.makeText(SP.APA, error, Toast.LENGTH_SHORT).show();
        // Cleared after the dialog is dismissed, so a new tap is accepted only once the previous
        // attempt has fully ended.
        SP.APA.requesting = false;
    }

    @Override
    public void onFinished(Object result) {
        SP.APA.progressDialog.dismiss();

        HashMap<String, String> keys = new HashMap<>();
        HashMap<String, String> commerces = new HashMap<>();
        HashMap<String, String> extras = new HashMap<>();

        // Record the taxi request as an activity
        UtilActivity.INSTANCE.createActivityGenericWithoutMemberRestaurant("Pedido de taxi",
                "8D22D1D9-E600-4337-8DC7-7C0EA1742E67", ApplicationSingleton.getInstance().getApplicationContext(), keys, commerces,
                extras, RI, "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "", "4C9BE826-CA09-4E48-B046-C0E3D46DBA6F", false);

        Intent intent = new Intent(SP.APA, HomeTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SP.APA.startActivity(intent);
        // Finishing PasajeroActivity removes it, so that back navigation from the home screen does
        // not return to the request screen.
        SP.APA.finish();
    }
}
