/*
 * Bridges Cordova JavaScript calls to native screens, dialogs and a UHF tag-inventory mode.
 * execute stores the caller's callback in the static pluginCallback and then dispatches on the
 * action name. Native code replies later through the public send* methods, and most of them keep
 * the callback open so one JavaScript call can receive several results. initInventoryMode saves a
 * separate inventoryCallback, shows the input view and starts the reader on a background thread.
 * Tag ids then arrive through UhfHandler and go to sendInventoryItem while inventoryActive is
 * true. endInventoryMode closes the reader, clears the flag, hides the view and sends a "finish"
 * message.
 */
package com.belreto.en.RallaVikToDo.cordova;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.belreto.en.RallaVikToDo.activity.CheckInActivity;
import com.belreto.en.RallaVikToDo.activity.SignActivity;
import com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity;
import com.belreto.en.RallaVikToDo.model.PlaceEvent;
import com.belreto.en.RallaVikToDo.rallavik.UbicacionesMap;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.Date;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RallaVikUtilities extends CordovaPlugin {

    /**
     * Holds the callback of the most recent execute call, whatever its action. It is static, so
     * any later action redirects every pending send* reply to the newer caller, and it is null
     * until execute first runs.
     */
    static CallbackContext pluginCallback;
    static RallaVikUtilities instance;
    String logTag = "RallaVikUtilities";

    /**
     * Creates one instance with the no-argument constructor when the static field is empty and
     * returns that cached object afterwards.
     */
    public static RallaVikUtilities getInstance() {
        if (RallaVikUtilities.instance == null) {
            RallaVikUtilities.instance = new RallaVikUtilities();
        }
        return RallaVikUtilities.instance;
    }

    /**
     * Puts the whole args array under "url" and replies once without keeping the callback; for
     * example ["a"] becomes {"url":["a"]}.
     */
    public void sendUrl(JSONArray data) throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("url", data);
        pluginCallback.sendPluginResult(new PluginResult(Status.OK, jsonObj));
    }

    /**
     * Expects args[0] to be a JSONObject with a "url" string, which goes to SignActivity as
     * imgBackground; no reply is sent to JavaScript.
     */
    public void openSignActivity(JSONArray data) throws JSONException {
        JSONObject jsonObj = (JSONObject) data.get(0);
        Intent i = new Intent(WebViewCordovaActivity.instance, SignActivity.class);
        i.putExtra("FROM", "QBITSUTILITIES");
        i.putExtra("imgBackground", jsonObj.getString("url"));
        WebViewCordovaActivity.instance.startActivity(i);
    }

    /**
     * If args has no object at index 0, optJSONObject gives null and the call fails; a missing
     * "message" throws JSONException. The empty reply is sent only after the log write.
     */
    public void writeToConsole(JSONArray data) throws JSONException {
        String strMessage;
        JSONObject returnObject = new JSONObject();
        strMessage = data.optJSONObject(0).getString("message");
        AppUtils.appendToLogFile(strMessage);
        pluginCallback.sendPluginResult(new PluginResult(Status.OK, returnObject));
    }

    public void openCheckinActivity(JSONArray data) throws JSONException {
        // The "ok" reply goes out before the arguments are read, so JavaScript sees success even
        // if reading "markers" or "activityName" then throws.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("status", "ok");
        pluginCallback.sendPluginResult(new PluginResult(Status.OK, jsonObj));
        jsonObj = data.optJSONObject(0);
        JSONArray markers = jsonObj.getJSONArray("markers");
        String activityName = jsonObj.getString("activityName");
        Intent i = new Intent(WebViewCordovaActivity.instance, CheckInActivity.class);
        // The markers array crosses to CheckInActivity as its JSON text, because the intent
        // carries a string extra.
        i.putExtra("markers", markers.toString());
        i.putExtra("activityName", activityName);
        WebViewCordovaActivity.instance.startActivity(i);
    }

    /**
     * Both barcode actions end in the same showContactDialog call; these UI helpers send no reply,
     * so any answer has to come through one of the send* methods.
     */
    public void openBarCodeActivity() {
        WebViewCordovaActivity.instance.showContactDialog();
    }

    public void openBarCodeScanner() {
        WebViewCordovaActivity.instance.showContactDialog();
    }

    public void openValidationCodeActivity() {
        WebViewCordovaActivity.instance.startValidationActivity();
    }

    public void openValidationDialog() {
        WebViewCordovaActivity.instance.showStringInputDialog();
    }
    public void openValidationDialogText() {
        WebViewCordovaActivity.instance.showTextInputDialog();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // The callback is stored before dispatch so that handlers, and any later native reply, can
        // reach this caller.
        RallaVikUtilities.pluginCallback = callbackContext;
        switch (action) {
            case "utilGetURLAction":
                sendUrl(args);
                return true;
            case "utilOpenCheckinActivity":
                openCheckinActivity(args);
                return true;
            case "utilSignActivity":
                openSignActivity(args);
                return true;
            case "utilOpenBarCodeActivity":
                openBarCodeActivity();
                return true;
            case "utilOpenValidationCodeCodeActivity":
                openValidationCodeActivity();
                return true;
            case "utilGetCurrentLocation":
                WebViewCordovaActivity.instance.refreshContacts();
                return true;
            case "openBarCodeVia":
                openBarCodeScanner();
                return true;
            case "openValidationDialog":
                openValidationDialog();
                return true;
            case "openValidationDialogText":
                openValidationDialogText();
                return true;
            case "openValidationDialogNumbers":
                // Brackets are stripped from the first argument's text, so an argument [1,5]
                // arrives at the dialog as "1,5".
                showValidationNumbers(args.getString(0).replace("[", "").replace("]",""));
                return true;
            case "openValidationDialogArray":
                // "[a, b]" becomes "a, b" and splits into "a" and " b". Spaces are kept, and an
                // empty list gives one empty choice.
                showValidationArray(args.getString(0).replace("[", "").replace("]","").split(","));
                return true;
            case "initInventoryMode":
                // Saved before starting so that inventory items keep reaching this caller even
                // after later actions overwrite pluginCallback.
                RallaVikUtilities.inventoryCallback = callbackContext;
                startInventoryMode();
                return true;
            case "endInventoryMode":
                stopInventoryMode();
                return true;
            case "utilsWriteToConsole":
                writeToConsole(args);
                return true;
            case "utilsOnLocationSelected":
                postPlaceEvent(args);
                return true;
            case "utilsRallaVikShowMap":
                showMap(args);
                return true;
            default:
                break;
        }
        // Returning false tells Cordova that the action name is unknown.
        return false;
    }

    private void showMap(JSONArray args) {
        // The whole args array is passed to the map screen as JSON text, tagged with origen "web".
        String places = args.toString();
        Intent i = new Intent(WebViewCordovaActivity.instance, UbicacionesMap.class);
        i.putExtra("origen", "web");
        i.putExtra("places", places);
        WebViewCordovaActivity.instance.startActivity(i);

        JSONObject returnObject = new JSONObject();
            PluginResult result = new PluginResult(Status.OK, returnObject);
            // The empty OK reply keeps the callback open, so the same JavaScript call can receive
            // later results.
            result.setKeepCallback(true);
            RallaVikUtilities.pluginCallback.sendPluginResult(result);

    }

    /**
     * Wraps the value under "value" and keeps the callback open. A JSONException is only logged,
     * and the reply is still sent without that key.
     */
    public void sendValue(String value) {
        JSONObject returnObject = new JSONObject();
        try {
            returnObject.put("value", value);
        } catch (JSONException e) {
            common.internal.logging.Logger2.error(e.getMessage());
        }
        PluginResult result = new PluginResult(Status.OK, returnObject);
        result.setKeepCallback(true);
        RallaVikUtilities.pluginCallback.sendPluginResult(result);
    }

    /**
     * Same reply pattern as sendValue, with the value under "barcode".
     */
    public void sendBarcode(String value) {
        JSONObject returnObject = new JSONObject();
        try {
            returnObject.put("barcode", value);
        } catch (JSONException e) {
            common.internal.logging.Logger2.error(e.getMessage());
        }
        PluginResult result = new PluginResult(Status.OK, returnObject);
        result.setKeepCallback(true);
        RallaVikUtilities.pluginCallback.sendPluginResult(result);
    }

    /**
     * Same reply pattern as sendValue, with the value under "code".
     */
    public void sendCode(String value) {
        JSONObject returnObject = new JSONObject();
        try {
            returnObject.put("code", value);
        } catch (JSONException e) {
            common.internal.logging.Logger2.error(e.getMessage());
        }
        PluginResult result = new PluginResult(Status.OK, returnObject);
        result.setKeepCallback(true);
        RallaVikUtilities.pluginCallback.sendPluginResult(result);
    }

    public void sendLocation(Location location) {
        JSONObject returnInfo = new JSONObject();

        PluginResult result;

        // Only an exact 0.0 latitude together with 0.0 longitude counts as unknown. That case gets
        // an ERROR reply, which does not keep the callback open.
        if ((location.getLatitude() == 0.0000) && (location.getLongitude() == 0.0000)) {
            try {
                returnInfo.put("error", "Unknown location");
            } catch (JSONException e) {
                common.internal.logging.Logger2.error(e.getMessage());
            }
            result = new PluginResult(Status.ERROR, returnInfo);
            RallaVikUtilities.pluginCallback.sendPluginResult(result);
        } else {
            try {
                JSONObject coords = new JSONObject();

                // Every number is sent as text, for example an accuracy of 12.5f becomes "12.5".
                // altitudeAccuracy and heading are the literal string "null".
                coords.put("accuracy", String.valueOf(location.getAccuracy()));
                coords.put("altitude", String.valueOf(location.getAltitude()));
                coords.put("altitudeAccuracy", "null");
                coords.put("heading", "null");
                coords.put("latitude", String.valueOf(location.getLatitude()));
                coords.put("longitude", String.valueOf(location.getLongitude()));
                coords.put("speed", String.valueOf(location.getSpeed()));

                returnInfo.put("coords", coords);

                // The timestamp is the device clock at the moment of sending, not the fix time of
                // the location.
                returnInfo.put("timestamp", String.valueOf(new Date().getTime()));
            } catch (JSONException e) {
                common.internal.logging.Logger2.error(e.getMessage());
            }
            result = new PluginResult(Status.OK, returnInfo);
            RallaVikUtilities.pluginCallback.sendPluginResult(result);
        }


    }

    /**
     * Same reply pattern as sendValue, with the string under "url".
     */
    public void sendUrlString(String value) {
        JSONObject returnObject = new JSONObject();
        try {
            returnObject.put("url", value);
        } catch (JSONException e) {
            common.internal.logging.Logger2.error(e.getMessage());
        }
        PluginResult result = new PluginResult(Status.OK, returnObject);
        result.setKeepCallback(true);
        RallaVikUtilities.pluginCallback.sendPluginResult(result);
    }

    public void showValidationNumbers(String text){
        WebViewCordovaActivity.instance.showNumberInputDialog(text);
    }

    public void showValidationArray(String[] choiceArray){
        WebViewCordovaActivity.instance.showComboDialog(choiceArray);
    }

    private void postPlaceEvent(JSONArray args){
        JSONObject returnObject = new JSONObject();
        // The opt getters fill missing fields with defaults: "" for strings, 0 for Id, false for
        // booleans, NaN for lat and lng, and null for Photos. A missing object at index 0 makes
        // place null.
        JSONObject place = args.optJSONObject(0);

        EventBus.getDefault().post(new PlaceEvent(place.optString("Address"),
                place.optString("Comment"),
                place.optInt("Id"),
                place.optBoolean("Located"),
                place.optBoolean("MyLocation"),
                place.optJSONArray("Photos"),
                place.optString("StaticMap"),
                place.optString("StaticMapURL"),
                place.optString("Title"),
                place.optDouble("lat"),
                place.optDouble("lng")));
        // The empty OK reply is sent only after the event has been posted, without keeping the
        // callback.
        PluginResult result = new PluginResult(Status.OK, returnObject);
        RallaVikUtilities.pluginCallback.sendPluginResult(result);

    }

    /**
     * Static flag that gates sendInventoryItem; it is set when inventory starts and cleared when
     * it stops.
     */
    public static boolean inventoryActive = false;
    /**
     * Assigned in startInventoryMode before the init thread starts, which lets UhfReaderInitTask
     * attach it to the reader.
     */
    Handler uhfHandler;

    public void startInventoryMode() {
        // The flag is set before the reader starts, so tags that arrive right away are not
        // dropped. The handler is created before the thread so the task finds it set.
        inventoryActive = true;
        WebViewCordovaActivity.instance.runOnUiThread(new ShowInventoryViewTask(this));
        uhfHandler = new UhfHandler();
        Thread uhfReaderInitThread = new Thread(new UhfReaderInitTask(this));
        // If reader start-up throws, UhfInitErrorHandler reports the failure through
        // inventoryCallback.
        uhfReaderInitThread.setUncaughtExceptionHandler(new UhfInitErrorHandler(this));
        uhfReaderInitThread.start();
    }

    public void sendInventoryItem(String itemId, String codeType) {
        // Items are dropped once stopInventoryMode has cleared the flag. Replies go to
        // inventoryCallback, or to pluginCallback when no inventory caller has been stored.
        if (inventoryActive) {
            JSONObject returnObject = new JSONObject();
            try {
                returnObject.put("type", "item");
                returnObject.put("itemId", itemId);
                returnObject.put("codeType", codeType);
            } catch (JSONException e) {
                common.internal.logging.Logger2.error(e.getMessage());
            }
            PluginResult result = new PluginResult(Status.OK, returnObject);
            result.setKeepCallback(true);
            (RallaVikUtilities.inventoryCallback != null ? RallaVikUtilities.inventoryCallback
                    : RallaVikUtilities.pluginCallback).sendPluginResult(result);
        }
    }

    public void stopInventoryMode() {
        // The reader closes on its own thread while the flag is cleared at once, so this method
        // does not wait for the close. Tags read in the meantime are ignored.
        Thread uhfReaderCloseThread = new Thread(new UhfReaderCloseTask(this));
        uhfReaderCloseThread.setUncaughtExceptionHandler(new UhfCloseErrorHandler(this));
        uhfReaderCloseThread.start();
        inventoryActive = false;
        WebViewCordovaActivity.instance.runOnUiThread(new HideInventoryViewTask(this));
        JSONObject returnObject = new JSONObject();
        try {
            returnObject.put("type", "finish");
        } catch (JSONException e) {
            common.internal.logging.Logger2.error(e.getMessage());
        }
        PluginResult result = new PluginResult(Status.OK, returnObject);
        result.setKeepCallback(true);
        // "finish" goes to the inventory caller, if any, and also to pluginCallback, which is the
        // endInventoryMode caller when this runs from execute.
        if (RallaVikUtilities.inventoryCallback != null) {
            RallaVikUtilities.inventoryCallback.sendPluginResult(result);
        }
        RallaVikUtilities.pluginCallback.sendPluginResult(result);
    }

    /**
     * Set only by initInventoryMode and never cleared here, so it keeps pointing at the last
     * inventory caller after inventory ends.
     */
    static CallbackContext inventoryCallback;

    // Receives tag ids read by the UHF reader and forwards them as inventory items.
    private class UhfHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // A message with what == 0 is ignored. Any other message must carry the tag id as a
            // String in obj, which is forwarded with codeType "uhf".
            if (msg.what != 0) {
                String uhfID = (String) msg.obj;
                common.internal.logging.Logger2.debug("UHF ID:" + uhfID.toString());
                sendInventoryItem(uhfID, "uhf");
            }
        }
    }
}
