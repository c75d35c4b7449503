package com.rallavik.license.ui.fragment

import androidx.appcompat.widget.SearchView
import common.internal.logging.Logger2

/**
 * Modulo de Búsqueda
 * Evento de Búsqueda por palabras en las licencias.
 */
class LicenseSearchListener(private val detail: FragmentLicenseDetail): SearchView.OnQueryTextListener {

    /**
     * Listener de Consulta
     *  @param newText Valor para la búsqueda
     */
    @Override
    override fun onQueryTextChange(newText: String): Boolean {
        // Every keystroke is logged and passed to the adapter filter.
        Logger2.d("Search Text: $newText")
        detail.adapter.searchText(newText)
        // Returning false lets the SearchView keep its default handling.
        return false
    }

    /**
     * Listener para ENVIAR
     */
    @Override
    override fun onQueryTextSubmit(query: String): Boolean {
        // Submit is not handled; filtering already happens as the text changes.
        return false
    }
}
