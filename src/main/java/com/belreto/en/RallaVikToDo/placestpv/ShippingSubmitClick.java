/*
 * Submit handler for the shipping form. After checking the required fields it packs the order
 * values from the intent extras and the form inputs into a ShippingDetail. That object is passed
 * to FlowersCardActivity under the key "datail".
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.FlowersCardActivity;
import com.belreto.en.RallaVikToDo.rallavik.model.ShippingDetail;

class ShippingSubmitClick implements View.OnClickListener {
    final DetailShippingActivity detailActivity;

    ShippingSubmitClick(DetailShippingActivity detailShippingActivity) {
        this.detailActivity = detailShippingActivity;
    }

    @Override
    public void onClick(View view) {
        // The entry is refused when any of name, phone or delivery type is empty; all three
        // must be filled to let it through.
        if (this.detailActivity.nameInput.getText().toString().isEmpty() || this.detailActivity.forInput.getText().toString().isEmpty() || this.detailActivity.deliveryType.equals("")) {
            Toast.makeText(this.detailActivity, "Llene todo los campos", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reference and contact inputs are copied as typed, even when empty. Only the three fields
        // checked above are required.
        ShippingDetail detail = new ShippingDetail(this.detailActivity.getIntent().getExtras().getString("origen"), this.detailActivity.getIntent().getExtras().getString("total"), this.detailActivity.getIntent().getExtras().getString("typeDelivery"), this.detailActivity.nameInput.getText().toString(), this.detailActivity.originView.getText().toString(), this.detailActivity.forInput.getText().toString(), this.detailActivity.deliveryType, this.detailActivity.referenceInput.getText().toString(), this.detailActivity.fromInput.getText().toString());
        Intent intent = new Intent(this.detailActivity, FlowersCardActivity.class);
        // ShippingDetail can go into the Intent only because it is Serializable or Parcelable, as
        // putExtra requires.
        intent.putExtra("datail", detail);
        this.detailActivity.startActivity(intent);
    }
}
