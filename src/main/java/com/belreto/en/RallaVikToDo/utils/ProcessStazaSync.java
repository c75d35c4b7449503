/*
 * Background task that passes a JSONArray to DataLayer.createTableGroups and then clears
 * DataLayer.stazaSyncing, which lets ReviewProcessStanza start the next queued sync.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.os.AsyncTask;

import com.belreto.en.RallaVikToDo.data.local.DataLayer;

import org.json.JSONArray;

public class ProcessStazaSync extends AsyncTask<String, String, Boolean> {

    private JSONArray jsonArray;

    public ProcessStazaSync(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            DataLayer.createTableGroups(jsonArray);
            DataLayer.stazaSyncing = false;
        } catch (Exception e) {
            // The flag is cleared on failure too, so one bad payload cannot block the queue. The
            // task returns true either way.
            DataLayer.stazaSyncing = false;
        }
        return true;
    }
}
