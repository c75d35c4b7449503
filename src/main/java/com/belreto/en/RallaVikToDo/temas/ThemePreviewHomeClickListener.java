/*
 * Handles a tap on the home button in the theme preview: it plays the fade-in on that button, then
 * shows the position 0 background and marks tab 0 selected.
 */
package com.belreto.en.RallaVikToDo.temas;

import android.view.View;

class ThemePreviewHomeClickListener implements View.OnClickListener {
    final ChangeThemesPreviewActivity activity;
    ThemePreviewHomeClickListener(ChangeThemesPreviewActivity activity) { this.activity = activity; }

@Override
public void onClick(View v) {


        activity.homeButton.startAnimation(activity.fadeInAnimation);
        activity.applyPositionBackground(0);
        activity.setSelectedTab(0);
        }
        }
