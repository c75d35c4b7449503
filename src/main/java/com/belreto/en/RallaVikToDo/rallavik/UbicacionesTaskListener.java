/*
 * Forwards each new snapped list position to the map screen, wrapped in an IntHolder, so snapping
 * to a card runs the map's onTaskReceived.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.activity.adapters.IntHolder;

class UbicacionesTaskListener implements GravitySnapHelper.OnSnapPositionListener {
    final UbicacionesMap map;

    UbicacionesTaskListener(UbicacionesMap map) {
        this.map = map;
    }

    @Override
    public void onSnapPositionChanged(int position) {
        map.onTaskReceived(new IntHolder(position));
    }
}
