/*
 * Writes the Volley error message to the log when a Graph request fails, and app state is left
 * unchanged.
 */
package com.belreto.en.RallaVikToDo.calendar.outlook;

import common.internal.logging.Logger2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GraphErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger2.error("Error: " + error.getMessage());
    }
}
