/*
 * Stateless dialog button handler that only dismisses its dialog; because it keeps no state, the
 * one INSTANCE created in the static initializer can serve any dialog.
 */
package com.rallavik.license.ui.fragment;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final DismissDialogListener INSTANCE;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
  DismissDialogListener() {
  super();
  }
  static {
  INSTANCE = new DismissDialogListener();
  }
}
