/*
 * Handles a tap on the rallavik button in the theme preview: it plays the fade-in on that button,
 * then shows the position 2 background and marks tab 2 selected.
 */
package com.belreto.en.RallaVikToDo.temas;

import android.view.View;

class ThemePreviewRallavikClickListener implements View.OnClickListener {
    final ChangeThemesPreviewActivity activity;
    ThemePreviewRallavikClickListener(ChangeThemesPreviewActivity activity) { this.activity = activity; }

@Override
public void onClick(View v) {
        activity.rallavikButton.startAnimation(activity.fadeInAnimation);
        activity.applyPositionBackground(2);
        activity.setSelectedTab(2);
        }
        }
