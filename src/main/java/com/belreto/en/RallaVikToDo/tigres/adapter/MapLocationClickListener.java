/*
 * Shows an academy's address in the Google Maps app when tapped.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.model.AcademyContact;

final class MapLocationClickListener implements View.OnClickListener {
    final AcademiaAdapterCustom adapter;
    final AcademyContact item;

    @Override public final void onClick(View view) {
        // Coordinates 0,0 with a q query make the map search for the text. Uri.encode escapes it,
        // so "Av 5" becomes "Av%205".
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(this.item.getAddress()));
        Intent mapIntent = new Intent("android.intent.action.VIEW", gmmIntentUri);
        // Setting the package means only the Maps app can take this intent.
        mapIntent.setPackage("com.google.android.apps.maps");
        adapter.getContext().startActivity(mapIntent);
    }

    MapLocationClickListener(AcademiaAdapterCustom adapter, AcademyContact item) {
        this.adapter = adapter;
        this.item = item;
    }
}
