/*
 * Shared, stateless dialog button handler that dismisses the dialog it is attached to, as
 * CvvHelpListener's Ok button does. Its single INSTANCE is built once in the static initializer.
 */
package com.rallavik.license.ui.fragment;

import android.content.DialogInterface;

final class NoOpDismissListener implements DialogInterface.OnClickListener {
  public static final NoOpDismissListener INSTANCE;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
  NoOpDismissListener() {
  super();
  }
  static {
  INSTANCE = new NoOpDismissListener();
  }
}
