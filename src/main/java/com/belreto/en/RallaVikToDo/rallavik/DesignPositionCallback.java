/*
 * Result handler for design positions. It keeps only the positions whose zone id matches the
 * parent's query read as a long. It then clears and refreshes the activity's design view and draws
 * the kept positions if there are any.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.interiordesign.model.ZoneLayout;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.CollectionUtils;
import com.belreto.en.RallaVikToDo.utils.IUtilList;

import java.util.ArrayList;
import java.util.List;

class DesignPositionCallback implements CloudApi.ResultCallback {
    final ZoneListCallback parent;

    DesignPositionCallback(ZoneListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished(Object result) {
        List positions = (List) result;
        List designPositions = new ArrayList();

        // Keep only the positions that belong to the requested zone
        CollectionUtils.filter(positions, new IUtilList<ZoneLayout.DesignPosition>() {
            @Override
            public boolean apply(ZoneLayout.DesignPosition _item) {
                // The query is parsed again for every item, and a non-numeric query throws
                // NumberFormatException. For example, the query "7" keeps only positions with zone
                // id 7.
                if(_item.getZoneId() == Long.parseLong(parent.query)){
                    designPositions.add(_item);
                }
                return true;
            }
        });

        // The view is cleared even when nothing matched, so a zone with no positions shows an
        // empty view.
        this.parent.activity.motionView.clear();
        this.parent.activity.motionView.refresh();
        if (designPositions.size() > 0)
            this.parent.activity.draw(designPositions);
    }

    @Override
    public void onFailed(String error) {
    }
}
