/*
 * Starts the panic countdown on click. It builds a dialog from the panic_dialog layout and stores
 * the dialog and its countdown views in the fragment's fields. It then shows the dialog and starts
 * the fragment's timer. The dialog's cancel button and dismiss event call back into the same
 * fragment through this object's fragment field.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

final class PanicDialogClickListener implements android.view.View.OnClickListener {

    PanicDialogClickListener(HomeCamsFragment fragment, LayoutInflater layoutInflater) {
        this.fragment = fragment;
        this.inflater = layoutInflater;
    }

    @Override
    public final void onClick(View view) {
        // Set first, before the dialog is built, marking the countdown as running on the fragment.
        fragment.countdownInProgress = true;
        View content = this.inflater.inflate(R.layout.panic_dialog, null);
        fragment.alertDialog = new MaterialAlertDialogBuilder(this.fragment.getContext(), R.style.MaterialAlertDialog)
                .setView(content)
                .setNegativeButton(R.string.cancel, new CancelPanicListener(this))
                .setOnDismissListener(new DismissPanicListener(this))
                .create();

        // With these flags off, neither the back key nor a touch outside closes the dialog, so the
        // cancel button is the way out for the user.
        if (fragment.alertDialog != null) {
            fragment.alertDialog.setCancelable(false);
        }
        if (fragment.alertDialog != null) {
            fragment.alertDialog.setCanceledOnTouchOutside(false);
        }
        // The progress views come from the inflated content, and the bar is switched to
        // determinate mode and reset to zero before the dialog appears.
        fragment.countdownProgress = content.findViewById(R.id.countdown);
        fragment.countdownTextView = content.findViewById(R.id.countdownTime);
        if (fragment.countdownProgress != null) {
            fragment.countdownProgress.setIndeterminate(false);
        }
        if (fragment.countdownProgress != null) {
            fragment.countdownProgress.setProgress(0);
        }
        if (fragment.alertDialog != null) {
            fragment.alertDialog.show();
        }
        fragment.timer.start();
    }

    final HomeCamsFragment fragment;
    final LayoutInflater inflater;
}
