/*
 * Handles a tap on the agenda button in the theme preview: it plays the fade-in on that button,
 * then shows the position 1 background and marks tab 1 selected.
 */
package com.belreto.en.RallaVikToDo.temas;

import android.view.View;

class ThemePreviewAgendaClickListener implements View.OnClickListener {
    final ChangeThemesPreviewActivity activity;
    ThemePreviewAgendaClickListener(ChangeThemesPreviewActivity activity) { this.activity = activity; }

@Override
public void onClick(View v) {
        activity.agendaButton.startAnimation(activity.fadeInAnimation);
        activity.applyPositionBackground(1);
        activity.setSelectedTab(1);
        }
        }
