/*
 * Forwards a click to the adapter's marcar method with the place response bound at construction,
 * so each row's listener acts on its own item.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;

class ProductMarkClickListener implements View.OnClickListener {
    final ProductosAdapter adapter;
    final PlacesApiResponse response;

    ProductMarkClickListener(ProductosAdapter adapter, PlacesApiResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        adapter.marcar(response);
    }
}
