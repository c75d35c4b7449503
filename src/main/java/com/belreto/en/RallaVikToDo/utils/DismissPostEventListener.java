/*
 * On click, dismisses the dialog and then posts a ScannerBadgeEvent on the default EventBus
 * carrying the key, value and source strings captured at construction.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.belreto.en.RallaVikToDo.events.ScannerBadgeEvent;

final class DismissPostEventListener implements View.OnClickListener {
  final Dialog dialog;
  final String eventKey;
  final String eventValue;
  final String eventSource;

  @Override
  public final void onClick(View it) {
    this.dialog.dismiss();
    // Posted after dismissal, so subscribers run with the dialog already closing.
    EventBus.getDefault().post(new ScannerBadgeEvent(this.eventKey, this.eventValue, this.eventSource));
  }

  DismissPostEventListener(Dialog dialog, String eventKey, String eventValue, String eventSource) {
    super();
    this.dialog = dialog;
    this.eventKey = eventKey;
    this.eventValue = eventValue;
    this.eventSource = eventSource;
  }
}
