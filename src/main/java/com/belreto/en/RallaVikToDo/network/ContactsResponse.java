/*
 * Wraps a JSON array of contacts in a new object under the key "contactos", next to a query string
 * that is never null right after construction.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ContactsResponse {


    private String queryContacts;
    public JSONObject contactosObject;


    public ContactsResponse(JSONArray jsonArray, String queryContacts) {

            this.queryContacts = queryContacts == null ? "" : queryContacts;

        // A null array leaves contactosObject null, so readers must check it before use.
        if (jsonArray == null) {
            contactosObject = null;
        } else {
            contactosObject = new JSONObject();
            try {
                contactosObject.put("contactos", jsonArray);
            } catch (JSONException e) {
                // A JSONException is only printed, leaving contactosObject as an empty object.
                e.printStackTrace();
            }
        }
    }

    public String getQueryContacts() {
        return queryContacts;
    }

    public void setQueryContacts(String queryContacts) {
        this.queryContacts = queryContacts;
    }


}
