/*
 * Handles the answer to the theme confirmation dialog: on confirm it stores the previewed theme in
 * preferences, restarts the home screen as a fresh task and closes the preview; a declined answer
 * does nothing.
 */
package com.belreto.en.RallaVikToDo.temas;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;

class ThemeApplyCallback implements ChoiceDialogs.ResultCallback {
    final ChangeThemesPreviewActivity activity;
    ThemeApplyCallback(ChangeThemesPreviewActivity activity) { this.activity = activity; }

@Override
public void resultDialog(boolean confirm, String check) {

        if(confirm){
        // "Q-Bits" is stored as "1", the value ThemeBackgroundHelper.applyHeaderBackground checks
        // for the plain header; every other theme is stored under its own name.
        if (activity.themeName.equals("Q-Bits")) {
        AppPreferences.setThemeSelected("1");
        } else {
        AppPreferences.setThemeSelected(activity.themeName);
        }
        Intent intent = new Intent(activity, HomeTabActivity.class);
        // Clearing the task leaves the home screen as the only activity; goToDoTab is passed as
        // the string "false", not a boolean.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("goToDoTab", "false");
        activity.startActivity(intent);

        activity.finish();
        }

}
}
