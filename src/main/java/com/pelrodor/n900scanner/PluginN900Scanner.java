package com.pelrodor.n900scanner;

import android.util.Log;

import app.drawable.ScannerManager;

import com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class PluginN900Scanner extends CordovaPlugin {

  ScannerManager scanner;
  String logTag = "PluginN900Scanner";
  /**
   * Shared by every instance and overwritten on each execute call, so results always go to the
   * most recent caller's callback.
   */
  static CallbackContext callbackContext;

  public void resetScanner() {
    scanner.disconnectDevice(new ScanInitCallback(this));
  }

  public void logScanLog(final String param) {
    Log.d(logTag, "Scan N900 Log: "+param);
  }

  /**
   * Builds a new ScannerManager on every request, replacing any earlier one without disconnecting
   * it.
   */
  public void startScan() {
    // Create scanner object
    scanner = new ScannerManager(WebViewCordovaActivity.instance);

    // Connect is step one of a chain: connect, then initScanHead, then scan, each started from the
    // previous callback's success.
    scanner.connectDevice(new RequestScanCallback(this));
  }

  @Override
  public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
    // Stored before dispatch so the async callbacks can reach it later; an unknown action still
    // replaces it.
    PluginN900Scanner.callbackContext = callbackContext;
    if (action.equals("requestScan")) {
      this.startScan();
      return true;
    } else if(action.equals("hideScan")) {
      this.hideScan();
      return true;
    }

    return false;
  }

  public void sendError(String msg) {
    PluginResult result = new PluginResult(PluginResult.Status.ERROR, msg);
    // Kept open so the JavaScript side can receive further results on the same callback.
    result.setKeepCallback(true);
    callbackContext.sendPluginResult(result);
  }

  public void hideScan() {
    // Skipped when no scan was ever requested, since the scanner is only created in startScan.
    if (scanner != null) {
      scanner.stopScan(new HideScanCallback(this));
    }
  }

  public void sendResult(String scanCode) {
    Log.d(logTag, "Scan Result: "+scanCode);
    PluginResult result = new PluginResult(PluginResult.Status.OK, scanCode);
    result.setKeepCallback(true);
    callbackContext.sendPluginResult(result);
  }
}
