/*
 * Watches the pay bottom sheet's state: hiding the sheet dismisses the fragment, and collapsing it
 * clears the stored activityIdFrom preference.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

class PayBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final BottomsheetdialogPayFragment fragment;

    PayBottomSheetCallback(BottomsheetdialogPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                // Dragging the sheet fully away ends the dialog fragment instead of leaving it
                // open behind a hidden sheet.
                fragment.dismiss();
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                // Other states, such as expanded or dragging, change nothing.
                AppPreferences.setActivityIdFrom("");
                break;
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}
