/*
 * Fills the activity's theme list from cached control resources, then either shows it or refreshes
 * from the cloud API. Each cached row becomes a ThemeResponse, and the cache is dropped and
 * refetched when any row's file is missing or any row was last updated before today. Only the
 * cached branch refreshes the adapter, hides the validate view and cancels the progress; the
 * refetch branches leave those as they are.
 */
package com.belreto.en.RallaVikToDo.temas;

import android.view.View;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.temas.events.ThemeResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import app.resources.ControlResources;
import common.internal.logging.Logger2;
import org.apache.commons.lang3.time.DateUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

class ThemeListLoader implements Runnable {
    final ChangeThemesActivity activity;
    ThemeListLoader(ChangeThemesActivity activity) { this.activity = activity; }

@Override
public void run() {
        // All cached themes share one fixed resource key.
        List<ControlResources> categorias = DatabaseHelper.getControlResourcesTable().getByResourceID("DA139CEE-06D2-11E8-BA89-0ED5F89F718B");

        {
        if (categorias!=null && categorias.size()>0) {
        activity.lista.isEmpty();
        Date today = new Date();
        boolean needToUpdate = false;
        Logger2.log("Control size: "+categorias.toString());
        for (ControlResources controlResources : categorias){

        // Rows are appended without clearing the list first, and before the staleness check, so
        // the list keeps them even when a refetch follows; getTypeItemId must parse as an int or
        // parseInt throws.
        activity.lista.add(new ThemeResponse(Integer.parseInt(controlResources.getTypeItemId()), controlResources.getName(), controlResources.getResource1()));
        if(!new File(controlResources.getResource1()).exists()) {
        Logger2.log( "Categoria: no existe: ");
        needToUpdate=true;
        }
        Date categoriaUpdated = new Date(controlResources.getUpdatedAt());
        Logger2.log("Control: "+controlResources.getName()+" "+controlResources.getResource1());
        // Stale when last updated before today
        if (!DateUtils.isSameDay(today, categoriaUpdated) && today.after(categoriaUpdated))
        needToUpdate = true;

        }
        if (needToUpdate) {
        Logger2.log("Actualizo api");
        // The app media directory is cleared and themes refetched only when the delete removed at
        // least one row; otherwise nothing is refetched.
        if ( DatabaseHelper.getControlResourcesTable().deleteBySkinID("DA139CEE-06D2-11E8-BA89-0ED5F89F718B") > 0) {
        Logger2.log("delete");
                AppUtils.deleteRecursively(AppUtils.getAppMediaDir());

                CloudApi.getInstance().getThemes();
                }
                }
        else {
                Logger2.log("Actualizo from db");
                activity.validate.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                activity.cancelProgress();
                }


                }
        else{
                // No cached rows at all, so the theme list is requested from the API.
                Logger2.log("Actualizo tema primera vez");

                CloudApi.getInstance().getThemes();
                }
                }
        }
        }
