/*
 * Click handler for the shipping screen's pay button that decides how the order is sent. For ORDN
 * orders, it places the order at once when pay-at-the-end is set. Otherwise it opens a payment
 * bottom sheet built from the screen's fields when cards are stored, or shows a dialog that leads
 * to the card list. Other order types start SaveOrderThread and close the screen.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.ui.BottomsheetdialogPayFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;

class PayButtonListener implements View.OnClickListener {
    final DetailShippingActivity activity;


    PayButtonListener(DetailShippingActivity detailShippingActivity) {
        this.activity = detailShippingActivity;
    }

    @Override
    public void onClick(View view) {
        // Without origin coordinates the click does nothing, not even the warning below.
        if (this.activity.originCoords.isEmpty()) {
            return;
        }
        // Warns when the name or the address is empty.
        if (this.activity.nameInput.getText().toString().isEmpty() || this.activity.originView.getText().toString().isEmpty() || this.activity.originCoords.equals("")) {
            Toast.makeText(this.activity, "Llene todo los campos", Toast.LENGTH_SHORT).show();
        } else if (this.activity.type.equals("ORDN")) {
            if (AppPreferences.isPayAtTheEnd()) {
                this.activity.placeOrder();
                return;
            }
            List<BovedaCard> all = DatabaseHelper.getBovedaCardTable().getAll();
            // A null or empty card list both lead to the no-cards dialog.
            if (all != null && all.size() > 0) {
                // The bottom sheet reads this array by position: total, delivery type and origin
                // from the intent extras, then 1, then the name, for, reference and from fields.
                // After those come the coordinates, the address text, the cart as Gson JSON, and
                // true. Moving an entry changes what that position means.
                JSONArray jSONArray = new JSONArray();
                jSONArray.put(this.activity.getIntent().getExtras().getString("total"));
                jSONArray.put(this.activity.getIntent().getExtras().getString("typeDelivery"));
                jSONArray.put(this.activity.getIntent().getExtras().getString("origen"));
                jSONArray.put(1);
                jSONArray.put(this.activity.nameInput.getText().toString());
                jSONArray.put(this.activity.forInput.getText().toString());
                jSONArray.put(this.activity.referenceInput.getText().toString());
                jSONArray.put(this.activity.fromInput.getText().toString());
                jSONArray.put(this.activity.originCoords);
                jSONArray.put(this.activity.originView.getText().toString());
                jSONArray.put(new Gson().toJson(MenuFragment.cartItems));
                jSONArray.put(true);
                BottomsheetdialogPayFragment payFragment = BottomsheetdialogPayFragment.newInstance(jSONArray.toString());
                payFragment.show(this.activity.getSupportFragmentManager(), payFragment.getTag());
                return;
            }
            String string = this.activity.getResources().getString(R.string.nocards);
            AppUtils2.showConfirmDialog(this.activity, string, new CreditCardListCallback(this), false);
        } else {
            // The request runs on its own thread while the screen closes right away, so the thread
            // may read the screen's fields after onBackPressed.
            new SaveOrderThread(this).start();
            this.activity.onBackPressed();
        }
    }
}
