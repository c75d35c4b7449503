package com.belreto.en.RallaVikToDo.ui

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.network.CloudApi

internal class ConfirmationCallback(val fragment: BottomSheetdialogRestaurantConfirmationFragment) :
    CloudApi.ResultCallback {

    override fun onFailed(message: String) {
        fragment.getBarProgress().getDialog().dismiss()
        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any) {
        // The activity is completed before the dialog closes, and the reservation update is shared
        // before the sheet is dismissed.
        fragment.completeActivity()
        fragment.getBarProgress().getDialog().dismiss()
        ToDoSharing.shareAccountReservationUpdate(fragment.getActivityId())
        fragment.dismiss()
    }
}
