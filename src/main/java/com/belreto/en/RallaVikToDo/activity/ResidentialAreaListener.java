/*
 * Turns plates typed into the plates dialog into a PlatesRequest keyed by the license count and
 * sends it through the cloud API, with ResidentialAreaCallback handling the reply.
 */
package com.belreto.en.RallaVikToDo.activity;

import app.license.manager.LicenseManager;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.residentialareas.PlatesDialog;
import com.belreto.en.RallaVikToDo.residentialareas.details.PlatesRequest;

import org.jetbrains.annotations.NotNull;

class ResidentialAreaListener implements PlatesDialog.PlatesListener {
    final PlatesButtonClickListener parent;

    ResidentialAreaListener(PlatesButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPlatesEntered(@NotNull String plates) {
        PlatesRequest platesRequest = new PlatesRequest(LicenseManager.getInstance().getLicense().getCount(), plates);
        String baseUrl = "https://api.example/Service/";
        boolean sync = true;
        // The callback receives this listener so it can reach the parent's activity for the dialog
        // or toast.
        CloudApi.getInstance().sendRequest(baseUrl, sync, platesRequest, new ResidentialAreaCallback(this));
    }

}
