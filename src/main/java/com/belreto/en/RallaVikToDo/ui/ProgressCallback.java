/*
 * Reports the outcome of a cloud request to a restaurant-confirmation bottom sheet. Failure closes
 * the progress dialog and shows the error as a short toast. Success marks the activity complete,
 * closes the progress dialog, shares the reservation update for the fragment's activity id, then
 * closes the sheet.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

/**
 * Result handler for the restaurant confirmation request. It holds the fragment it reports to.
 */
public final class ProgressCallback implements CloudApi.ResultCallback {

    final BottomSheetdialogRestaurantConfirmationFragment fragment;

    @Override
    public void onFailed(@Nullable String errorMessage) {
        this.fragment.getBarProgress().getDialog().dismiss();
        Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(@Nullable Object data) {
        // The sheet is dismissed last, after it has been used for the completion and the shared
        // update.
        this.fragment.completeActivity();
        this.fragment.getBarProgress().getDialog().dismiss();
        ToDoSharing.shareAccountReservationUpdate(this.fragment.getActivityId());
        this.fragment.dismiss();
    }


    ProgressCallback(BottomSheetdialogRestaurantConfirmationFragment fragment) {
        super();
        this.fragment = fragment;
    }

}
