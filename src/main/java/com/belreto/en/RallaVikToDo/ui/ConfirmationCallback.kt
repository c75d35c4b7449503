package com.belreto.en.RallaVikToDo.ui

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.network.CloudApi

internal class ConfirmationCallback(val fragment: BottomSheetdialogRestaurantConfirmationFragment) :
    CloudApi.ResultCallback {

    override fun onFailed(message: String) {
        fragment.barProgress.getDialog().dismiss()
        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any) {
        // The state is refreshed before the dialog closes, and the reminders are shared before the
        // sheet is dismissed.
        fragment.refreshState()
        fragment.barProgress.getDialog().dismiss()
        ToDoSharing.remindersToJson(fragment.reminders)
        fragment.dismiss()
    }
}
