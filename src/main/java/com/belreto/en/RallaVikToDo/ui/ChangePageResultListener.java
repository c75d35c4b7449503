/*
 * Handles the answer of a confirmation dialog on the page picker. On a positive answer it stores
 * activity.selectedPage in AppPreferences and closes ChangePageActivity; on a negative answer it
 * does nothing and the screen stays open.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class ChangePageResultListener implements AppUtils2.ResultCallback {
    final ChangePageActivity activity;

    ChangePageResultListener(ChangePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resultDialog(boolean p, String message) {

        if (p) {

            // Page 6 also needs a stored title list, so when its first stored entry is empty,
            // default values are written before the screen closes.
            if (activity.selectedPage == 6) {
                AppPreferences.setPageSelected(6);
                String[] values = AppPreferences.getTitleListAndIds();
                if (values[0].equals("") || values[0].isEmpty()) {
                    AppPreferences.setTitleListAndIds("Inmobiliaria", "2", "F0B7B49D-B7BB-4715-9122-B2764F61403C");
                }


                activity.finish();

            } else {

                AppPreferences.setPageSelected(activity.selectedPage);
                activity.finish();
            }

        }

    }
}
