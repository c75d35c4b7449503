/*
 * Shows the preview's position 0 background, the same background the home button selects, without
 * changing the selected tab.
 */
package com.belreto.en.RallaVikToDo.temas;

class ThemePreviewInitRunnable implements Runnable {
    final ChangeThemesPreviewActivity activity;
    ThemePreviewInitRunnable(ChangeThemesPreviewActivity activity) { this.activity = activity; }

@Override
public void run() {

                activity.applyPositionBackground(0);
                }
        }
