/*
 * Click listener that opens the Pago_TNP activity, taking the context from the held fragment and
 * starting the activity through that fragment.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.pagos.Pago_TNP;

final class PurchasePaymentClickListener implements View.OnClickListener {
  final PurchaseFragment fragment;

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(this.fragment.getContext(), Pago_TNP.class);
    this.fragment.startActivity(intent);
  }

  PurchasePaymentClickListener(PurchaseFragment fragment) {
    this.fragment = fragment;
  }
}
