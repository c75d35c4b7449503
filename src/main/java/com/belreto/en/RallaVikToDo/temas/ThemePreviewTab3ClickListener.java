package com.belreto.en.RallaVikToDo.temas;

import android.view.View;

class ThemePreviewTab3ClickListener implements View.OnClickListener {
    final ChangeThemesPreviewActivity activity;
    ThemePreviewTab3ClickListener(ChangeThemesPreviewActivity ths) { this.activity = ths; }

@Override
public void onClick(View v) {
        // Tab 3 preview: animate, show background 3, select tab 3.
        activity.contactsButton.startAnimation(activity.fadeInAnimation);
        activity.applyPositionBackground(3);
        activity.setSelectedTab(3);
        }
        }
