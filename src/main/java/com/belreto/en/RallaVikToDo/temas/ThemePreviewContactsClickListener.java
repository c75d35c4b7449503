/*
 * Handles a tap on the contacts button in the theme preview: it plays the fade-in on that button,
 * then shows the position 3 background and marks tab 3 selected.
 */
package com.belreto.en.RallaVikToDo.temas;

import android.view.View;

class ThemePreviewContactsClickListener implements View.OnClickListener {
    final ChangeThemesPreviewActivity activity;
    ThemePreviewContactsClickListener(ChangeThemesPreviewActivity activity) { this.activity = activity; }

@Override
public void onClick(View v) {
        activity.contactsButton.startAnimation(activity.fadeInAnimation);
        activity.applyPositionBackground(3);
        activity.setSelectedTab(3);
        }
        }
