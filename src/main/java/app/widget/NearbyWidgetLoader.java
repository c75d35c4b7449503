/*
 * Rebuilds AccessWidgetProvider's static item list each time a location fix arrives, using the
 * zone polygons and the local database. The list is replaced before the search, so a fix outside
 * every zone leaves it empty, and the next widget redraw then shows the no-access text. This
 * listener does not redraw the widget itself.
 */
package app.widget;

import android.location.Location;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity2;
import com.belreto.en.RallaVikToDo.model.PlaceDeviceControl;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.google.android.gms.maps.model.LatLng;

import location.tracking.core.LocationFixListener;

import java.util.ArrayList;
import java.util.List;

class NearbyWidgetLoader implements LocationFixListener {
    final AccessWidgetProvider widget;

    NearbyWidgetLoader(AccessWidgetProvider widgetProvider) {
        this.widget = widgetProvider;
    }

    @Override
    public void onLocationChanged(Location location) {
        AccessWidgetProvider.widgetItems = new ArrayList<>();
        AccessWidgetProvider.widgetItems.clear();
        List<PolygonControlVisits> zonePoints = UtilActivity.INSTANCE.initPoligons();
        LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());

        // Only the first polygon containing the location is used; completed
        // entries are placed at the front of the list.
        for (PolygonControlVisits polygonControlVisits : zonePoints) {
            // LatLngBounds is a rectangle, so a point outside the polygon's shape but inside its
            // bounding box still matches.
            if (!polygonControlVisits.getLatLngBounds().contains(loc)) {
                continue;
            }

            String placeZoneid = polygonControlVisits.getPolygonUuid();
            // A null result adds nothing to the list, but the search still ends at this zone.
            List<PlaceDeviceControl> zoneDeviceControls = DatabaseHelper.getPlaceDeviceControlTable().getAllByPlaceId(placeZoneid);
            if (zoneDeviceControls != null) {
                for (PlaceDeviceControl placeDeviceControl : zoneDeviceControls) {
                    Activity2 todo = DatabaseHelper.getDeviceControlTable().get(placeDeviceControl.getDeviceControlID());
                    if (todo.isCompleted()) {
                        // Inserting at index 0 reverses the order of completed items: completed A
                        // then B gives B, A, followed by the others in database order.
                        AccessWidgetProvider.widgetItems.add(0, todo);
                    } else {
                        AccessWidgetProvider.widgetItems.add(todo);
                    }
                }
            }
            break;
        }
    }
}
