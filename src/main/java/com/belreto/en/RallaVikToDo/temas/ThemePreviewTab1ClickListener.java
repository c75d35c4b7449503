package com.belreto.en.RallaVikToDo.temas;

import android.view.View;

class ThemePreviewTab1ClickListener implements View.OnClickListener {
    final ChangeThemesPreviewActivity activity;
    ThemePreviewTab1ClickListener(ChangeThemesPreviewActivity ths) { this.activity = ths; }

@Override
public void onClick(View v) {
        // Tab 1 preview: animate, show background 1, select tab 1.
        activity.agendaButton.startAnimation(activity.fadeInAnimation);
        activity.applyPositionBackground(1);
        activity.setSelectedTab(1);
        }
        }
