/*
 * Receives the reverse-geocoding result for one location fix and creates the activity from the
 * task held by the location callback. It passes the joined address text, or, when no address came
 * back, whatever the shared holder already contains.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.location.Address;
import android.location.Location;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import geo.location.provider.AddressListener;

class AddressLookupCallback implements AddressListener {
  final GeocodeLocationCallback locationListener;
  final String[] addressHolder;

  AddressLookupCallback(GeocodeLocationCallback locationListener, String[] addressHolder) {
    this.locationListener = locationListener;
    this.addressHolder = addressHolder;
  }

  @Override
  public void onAddressResolved(Location location, List<Address> addresses) {
    if (addresses.size() > 0) {
      Address address = addresses.get(0);
      StringBuilder sb = new StringBuilder("");
      List<String> addressLines = new ArrayList();
      int i = 0;

      // Indices run from 0 to getMaxAddressLineIndex inclusive. An address with no lines reports
      // -1, so the loop is skipped and the joined text is empty.
      for(int max = address.getMaxAddressLineIndex(); i <= max; ++i) {
        addressLines.add(address.getAddressLine(i));
      }

      String addressFromLatLong = TextUtils.join(", ", addressLines);
      this.addressHolder[0] = sb.append(addressFromLatLong).toString();
      UtilActivity.INSTANCE.createActivity(this.locationListener.task.titulo, this.locationListener.task.categotia, this.locationListener.task.hashMapFor, location, this.addressHolder[0]);
    } else {
      // Here the holder still has the empty string that GeocodeLocationCallback put in it.
      UtilActivity.INSTANCE.createActivity(this.locationListener.task.titulo, this.locationListener.task.categotia, this.locationListener.task.hashMapFor, location, this.addressHolder[0]);
    }

  }
}
