/*
 * Submits the time dialog. When the fragment has service items, at least one must be selected, and
 * places whose guestbook view type is 2 need exactly one. Otherwise a hint is shown and the dialog
 * stays open. When the check passes, or there are no services, it closes the dialog and passes the
 * typed start, end, date and spinner text with the shared zone index to reserveWithTime.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.model.ServiceItem;
import com.belreto.qbitsapp.todo.cams.R;

class SubmitClickListener implements View.OnClickListener {
    SubmitClickListener(final ReservarFragment fragment, final Dialog dialog, final int[] selectedIndexRef,
            final EditText startTimeInput, final EditText endTimeInput, final EditText dateInput,
            final EditText spinnerRef) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.selectedIndexRef = selectedIndexRef;
        this.startTimeInput = startTimeInput;
        this.endTimeInput = endTimeInput;
        this.dateInput = dateInput;
        this.spinnerRef = spinnerRef;
    }

    @Override
    public void onClick(final View v) {
        // A null or empty service list skips validation entirely and goes straight to the
        // reservation.
        if (fragment.itemServices != null && fragment.itemServices.size() > 0) {
            int selectedCount = 0;
            boolean hasSelection = false;
            // Each entry is cast, so the list must hold only ServiceItem objects.
            for (final Object entry : fragment.itemServices) {
                final ServiceItem item = (ServiceItem) entry;
                if (item.isSelected()) {
                    hasSelection = true;
                    selectedCount++;
                }
            }
            // Places of type 2 accept only a single selected service
            if (ReservationActivity.currentPlace.getTypeViewGuesbookId() == 2 && selectedCount > 1) {
                // Example: with type 2 and two services selected, the click is rejected with the
                // select_service toast; any other type accepts two.
                hasSelection = false;
            }
            if (hasSelection) {
                // The dialog is closed only on the passing paths; failed checks leave it open so
                // the user can correct the selection.
                dialog.dismiss();
                fragment.reserveWithTime(selectedIndexRef, startTimeInput.getText().toString(),
                        endTimeInput.getText().toString(), dateInput.getText().toString(),
                        spinnerRef.getText().toString());
            } else if (ReservationActivity.currentPlace.getTypeViewGuesbookId() == 2) {
                // Type 2 shows this message both when nothing is selected and when more than one
                // is.
                Toast.makeText(fragment.getContext(),
                        fragment.getContext().getResources().getString(R.string.select_service),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragment.getContext(),
                        fragment.getContext().getResources().getString(R.string.select_one),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            dialog.dismiss();
            // Same call as the passing branch; all field texts are read at click time.
            fragment.reserveWithTime(selectedIndexRef, startTimeInput.getText().toString(),
                    endTimeInput.getText().toString(), dateInput.getText().toString(),
                    spinnerRef.getText().toString());
        }
    }

    final ReservarFragment fragment;
    final Dialog dialog;
    final int[] selectedIndexRef;
    final EditText startTimeInput;
    final EditText endTimeInput;
    final EditText dateInput;
    final EditText spinnerRef;
}
