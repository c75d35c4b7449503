/*
 * Cordova plugin that answers getProfile with the current user as a JSON object, including a
 * nested environment object that holds a fixed name. execute saves the callback context, and
 * sendProfile replies through it. Several keys are filled from user fields of other names, such as
 * Email from getNickname and MobilePhone from getTimestamp, so the web side must read each key by
 * this mapping.
 */
package com.belreto.en.RallaVikToDo.cordova;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.profile.model.User;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RallaVikProfile extends CordovaPlugin {
    private CallbackContext callbackContext;

    public void sendProfile() throws JSONException {
        JSONObject environment = new JSONObject();
        environment.put("currentEnvironment","ProductionCAMS");
        User user = ProfileManager.getInstance().getUser();
        JSONObject jsonUser = new JSONObject();
        jsonUser.put("Email", user.getNickname());
        jsonUser.put("FacebookId", user.getPhone());
        jsonUser.put("CreatedBy", user.getStatus());
        jsonUser.put("FirstName",user.getFirstName());
        jsonUser.put("FullName",user.getFullName());
        jsonUser.put("HasBsdapInstalled",user.getAvatarUrl());
        jsonUser.put("IsEnabled",user.getAddress());
        jsonUser.put("Jid",user.getJid().asEntityBareJidString());
        // Takes the second element of the stored user credentials array.
        jsonUser.put("Password",AppPreferences.getUserCredentials()[1]);
        jsonUser.put("LastName",user.getLastName());
        jsonUser.put("Login",user.getOrganization());
        jsonUser.put("MobilePhone",user.getTimestamp());
        jsonUser.put("TwitterId",user.getMiddleName());
        jsonUser.put("UserId",user.getUserId());
        jsonUser.put("environment",environment);

        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,jsonUser));
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stored before dispatch because sendProfile replies through this field.
        this.callbackContext = callbackContext;
        JSONObject json = new JSONObject();
        // Only getProfile is handled; any other action returns false.
        if(action.equals("getProfile"))
            sendProfile();
        else
            return false;

        return true;
    }
}
