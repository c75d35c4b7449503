package testsupport;

import com.belreto.en.RallaVikToDo.model.Place;

/** A place as the sync stores it for the signed-in user (zones and their corner points carry an empty address). */
public final class SyncedPlace {
    private SyncedPlace() {
    }

    public static Place of(String id, String anchorPointId, int type, String name, double lat, double lng) {
        Place place = new Place();
        place.setFormattedAddress("");
        place.setPlaceID(id);
        place.setAnchorPointID(anchorPointId);
        place.setPlaceTypeID(type);
        place.setUserID(LicensedState.JID);
        place.setName(name);
        place.setUpdatedAt("2026-12-18");
        place.setLatitude(lat);
        place.setLongitude(lng);
        return place;
    }
}
