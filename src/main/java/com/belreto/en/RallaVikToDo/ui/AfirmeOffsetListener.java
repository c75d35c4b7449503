/*
 * Offset listener for an app bar in AfirmeActivity, holding an expanded flag that starts false and
 * a last offset that starts at -1; onOffsetChanged changes neither.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.google.android.material.appbar.AppBarLayout;

class AfirmeOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final AfirmeActivity activity;
    boolean expanded;
    int lastOffset;

    AfirmeOffsetListener(AfirmeActivity activity) {
        this.activity = activity;
        this.expanded = false;
        this.lastOffset = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }
}
