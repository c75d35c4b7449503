/*
 * Handles a tap on the profile button in the theme preview: it plays the fade-in on that button,
 * then shows the position 5 background and marks tab 5 selected.
 */
package com.belreto.en.RallaVikToDo.temas;

import android.view.View;

class ThemePreviewProfileClickListener implements View.OnClickListener {
    final ChangeThemesPreviewActivity activity;
    ThemePreviewProfileClickListener(ChangeThemesPreviewActivity activity) { this.activity = activity; }

@Override
public void onClick(View v) {
        activity.profileButton.startAnimation(activity.fadeInAnimation);
        activity.applyPositionBackground(5);
        activity.setSelectedTab(5);
        }
        }
