package com.belreto.en.RallaVikToDo.rallavik;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.interiordesign.CartActivity;

/**
 * Opens the cart of the design (the static DecorationCardActivity.cartItems).
 */
class DecorationCartClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

    DecorationCartClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, CartActivity.class));
    }
}
