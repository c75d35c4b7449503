/*
 * Click handler for the pay button on DetailShippingActivity. It checks the locally stored cards
 * and opens a pay bottom sheet when at least one exists, otherwise it shows the register-card
 * dialog.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.ui.BottomsheetdialogPayFragment;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

import org.json.JSONArray;

class PayButtonClick implements View.OnClickListener {
    final DetailShippingActivity detailActivity;

    PayButtonClick(DetailShippingActivity detailShippingActivity) {
        this.detailActivity = detailShippingActivity;
    }

    @Override
    public void onClick(View view) {
        // A null result is treated the same as an empty list and falls through to the
        // register-card dialog.
        List<BovedaCard> all = DatabaseHelper.getBovedaCardTable().getAll();
        if (all != null && all.size() > 0) {
            // The bottom sheet receives one JSON array string in a fixed order: total,
            // typeDelivery and origen from the intent extras, then 0. Its reader depends on that
            // order.
            JSONArray array = new JSONArray();
            array.put(this.detailActivity.getIntent().getExtras().getString("total"));
            array.put(this.detailActivity.getIntent().getExtras().getString("typeDelivery"));
            array.put(this.detailActivity.getIntent().getExtras().getString("origen"));
            array.put(0);
            BottomsheetdialogPayFragment fragment = BottomsheetdialogPayFragment.newInstance(array.toString());
            fragment.show(this.detailActivity.getSupportFragmentManager(), fragment.getTag());
            return;
        }
        // No saved card yet: ask the user to register one
        UtilActivity.INSTANCE.showDialog(this.detailActivity, this.detailActivity.getString(R.string.register_card), 1);
    }
}
