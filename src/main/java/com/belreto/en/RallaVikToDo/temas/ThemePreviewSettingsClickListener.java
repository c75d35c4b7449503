/*
 * Handles a tap on the settings button in the theme preview: it plays the fade-in on that button,
 * then shows the position 4 background and marks tab 4 selected.
 */
package com.belreto.en.RallaVikToDo.temas;

import android.view.View;

class ThemePreviewSettingsClickListener implements View.OnClickListener {
    final ChangeThemesPreviewActivity activity;
    ThemePreviewSettingsClickListener(ChangeThemesPreviewActivity activity) { this.activity = activity; }

@Override
public void onClick(View v) {
        activity.settingsButton.startAnimation(activity.fadeInAnimation);
        activity.applyPositionBackground(4);
        activity.setSelectedTab(4);
        }
        }
