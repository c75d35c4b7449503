/*
 * Opens a help dialog built from the dialog_help_cvv layout when clicked. The view passed to the
 * constructor only supplies the Context, and the Ok button uses the shared NoOpDismissListener to
 * close the dialog.
 */
package com.rallavik.license.ui.fragment;

import android.app.AlertDialog;
import android.view.View;

import app.resources.LayoutIds;

final class CvvHelpListener implements View.OnClickListener {
  final View anchor;

  @Override
  public final void onClick(View v) {
    AlertDialog.Builder builder = new AlertDialog.Builder(anchor.getContext());
    builder.setView(LayoutIds.dialog_help_cvv);
    builder.setTitle("Ayuda");
    builder.setNegativeButton("Ok", NoOpDismissListener.INSTANCE);
    builder.create().show();
  }

  CvvHelpListener(View view) {
    anchor = view;
  }
}
