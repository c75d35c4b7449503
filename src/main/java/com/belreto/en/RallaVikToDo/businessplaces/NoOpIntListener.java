/*
 * Shared singleton snap-position listener whose callback ignores every position change, for places
 * that must supply a listener.
 */
package com.belreto.en.RallaVikToDo.businessplaces;

import com.belreto.en.RallaVikToDo.rallavik.GravitySnapHelper;

final class NoOpIntListener implements GravitySnapHelper.OnSnapPositionListener {
    public static final NoOpIntListener INSTANCE = new NoOpIntListener();

    @Override
    public final void onSnapPositionChanged(int it) {
    }

    NoOpIntListener() {
    }
}
