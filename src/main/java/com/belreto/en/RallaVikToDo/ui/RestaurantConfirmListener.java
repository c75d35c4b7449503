/*
 * Tap handler for the confirmation sheet that completes the activity and closes the sheet, but
 * only when AppUtils.isN900Device() is false and the fragment's isEnabled() is also false;
 * otherwise the tap is ignored.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

final class RestaurantConfirmListener implements View.OnClickListener {

    final BottomSheetdialogRestaurantConfirmationFragment fragment;


    RestaurantConfirmListener(BottomSheetdialogRestaurantConfirmationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View it) {
        if (!AppUtils.isN900Device() && !this.fragment.isEnabled()) {
            this.fragment.completeActivity();
            this.fragment.dismiss();
        }
    }
}
