/*
 * Click listener that opens WaitingListActivity, taking the context from the held fragment and
 * starting the activity through that fragment.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.WaitingListActivity;

final class PurchaseWaitingListClickListener implements View.OnClickListener {
  final PurchaseFragment fragment;

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(this.fragment.getContext(), WaitingListActivity.class);
    this.fragment.startActivity(intent);
  }

  PurchaseWaitingListClickListener(PurchaseFragment fragment) {
    this.fragment = fragment;
  }
}
