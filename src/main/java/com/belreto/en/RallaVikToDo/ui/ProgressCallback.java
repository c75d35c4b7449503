package com.belreto.en.RallaVikToDo.ui;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

/**
 * Result handler for the restaurant confirmation request. It reaches the fragment through the
 * enclosing listener's this$0 reference.
 */
public final class ProgressCallback implements CloudApi.ResultCallback {

    final BottomSheetdialogRestaurantConfirmationFragment$onCreateView$1 outer;

    @Override
    public void onFailed(@Nullable String errorMessage) {
        // On failure the progress dialog is closed first so the toast is not hidden behind it.
        this.outer.this$0.getBarProgress().getDialog().dismiss();
        Toast.makeText(this.outer.this$0.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(@Nullable Object data) {
        // On success the activity is completed and shared before the bottom sheet itself is
        // dismissed.
        this.outer.this$0.completeActivity();
        this.outer.this$0.getBarProgress().getDialog().dismiss();
        ToDoSharing.shareAccountReservationUpdate(this.outer.this$0.getActivityId());
        this.outer.this$0.dismiss();
    }


    ProgressCallback(BottomSheetdialogRestaurantConfirmationFragment$onCreateView$1 $outer) {
        super();
        this.outer = $outer;
    }

}
