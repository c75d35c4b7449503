package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

import location.tracking.core.LocationManagerWrapper;

/**
 * Creates an alert activity at the device's position: asks for one location fix, looks up its
 * address and creates the activity with the title, category and members given. The fix is
 * requested on the main thread, where the location manager delivers it.
 */
public class CreateActivityTask extends AsyncTask<Void, Void, Void> {
    final String titulo;
    final String categotia;
    final Context context;
    final HashMap<String, String> hashMapFor;

    public CreateActivityTask(String titulo, String categotia, Context context, HashMap<String, String> hashMapFor) {
        this.titulo = titulo;
        this.categotia = categotia;
        this.context = context;
        this.hashMapFor = hashMapFor;
    }

    @Override
    protected void onPreExecute() {
        LocationManagerWrapper.with(context).location().oneShot().start(new GeocodeLocationCallback(this));
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
