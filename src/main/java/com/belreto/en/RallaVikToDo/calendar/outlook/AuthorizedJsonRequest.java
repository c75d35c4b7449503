/*
 * A Volley JSON request that adds a bearer Authorization header built from the stored main token,
 * so each Graph call carries the signed-in user's access token.
 */
package com.belreto.en.RallaVikToDo.calendar.outlook;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belreto.en.RallaVikToDo.application.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class AuthorizedJsonRequest extends JsonObjectRequest {
    AuthorizedJsonRequest(int method,
                          String url,
                          JSONObject jsonRequest,
                          Response.Listener listener,
                          Response.ErrorListener errorListener){
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders(){
        Map headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + AppPreferences.getMainToken( ));
        return headers;
    }
}
