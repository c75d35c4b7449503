/*
 * Holder whose public items field carries a JSON array.
 */
package com.belreto.en.RallaVikToDo.chat;

import org.json.JSONArray;

public class ChatPayload {
    public JSONArray items;
}
