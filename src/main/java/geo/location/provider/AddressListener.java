package geo.location.provider;

import android.location.Address;
import android.location.Location;

import java.util.List;

/** Receives the addresses found for a location by {@code LocationManagerWrapper.reverseGeocode}. */
public interface AddressListener {
    void onAddressResolved(Location location, List<Address> addresses);
}
