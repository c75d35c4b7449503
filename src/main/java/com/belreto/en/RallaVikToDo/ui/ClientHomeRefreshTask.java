/*
 * Fills the client home list from locally cached control resources, or asks CloudApi for fresh
 * home data when the cache is empty or stale. run reads every cached row for one fixed resource
 * id, turns each row into a HomeItem and checks its update time. A single stale row is enough to
 * delete the whole cached set and call getInfoHome. Otherwise the fragment's homeList gets a new
 * ClientHomeAdapter, so this runnable must run on the main thread, as Android views require.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.adapter.ClientHomeAdapter;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.HomeItem;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import common.internal.logging.Logger2;
import app.resources.ControlResources;

class ClientHomeRefreshTask implements Runnable {
    final ClientHomeFragment fragment;

    ClientHomeRefreshTask(ClientHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<ControlResources> controls = DatabaseHelper.getControlResourcesTable().getByResourceID("ADC55E70-06D2-11E8-BA89-0ED5F89F718B");
        if (controls != null && controls.size() > 0) {
            final List<HomeItem> items = new ArrayList<>();

            Date systemdate = new  Date();
            boolean updateCache = false;
            Logger2.c("Control size: " + controls.size());

            for (ControlResources control : controls) {


                items.add(new HomeItem(control.getTypeItemId(), ""+control.getResourceOrder(), control.getName(), control.getDescription())
                );
                // For the stale test below, a row updated earlier today is kept and a row updated
                // on any earlier day forces a refresh. A row dated on a later day than the device
                // clock is never stale, because after() is false.
                Date dbdate = new  Date(control.getUpdatedAt());
                Logger2.c("Control: "+ systemdate.toString() +" "+ dbdate.toString());

                // Cached entries from an earlier point in time are refreshed from the server
                if(!DateUtils.isSameDay(systemdate, dbdate) && systemdate.after(dbdate)){
                    updateCache = true;
                }
            }

            if(updateCache) {
                Logger2.c("Actualizo api");
                int deleted = DatabaseHelper.getControlResourcesTable().deleteAll("ADC55E70-06D2-11E8-BA89-0ED5F89F718B");
                // If nothing was deleted, neither the API call nor the adapter update runs, so the
                // list keeps whatever it showed before.
                if (deleted > 0) {
                    Logger2.c("delete");
                    CloudApi.getInstance().getInfoHome();
                }
            }else{
                Logger2.c("Actualizo from db");
                fragment.homeAdapter = new ClientHomeAdapter(fragment.getContext(), items);
                fragment.homeList.setAdapter(fragment.homeAdapter);
                fragment.homeAdapter.notifyDataSetChanged();
            }
        }else{
            Logger2.c("Actualizo api primera vez");
            CloudApi.getInstance().getInfoHome();
        }
    }
}
