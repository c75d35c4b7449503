package com.belreto.en.RallaVikToDo.temas;

import android.view.View;

class ThemePreviewTab2ClickListener implements View.OnClickListener {
    final ChangeThemesPreviewActivity activity;
    ThemePreviewTab2ClickListener(ChangeThemesPreviewActivity ths) { this.activity = ths; }

@Override
public void onClick(View v) {
        // Tab 2 preview: animate, show background 2, select tab 2.
        activity.rallavikButton.startAnimation(activity.fadeInAnimation);
        activity.applyPositionBackground(2);
        activity.setSelectedTab(2);
        }
        }
