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

  public void resetScanner() {
    scanner.disconnectDevice(new ScanInitCallback(this));
  }

  public void logScanLog(final String param) {
    Log.d(logTag, "Scan N900 Log: "+param);
  }

  /**
   * Builds a new ScannerManager on every request, replacing any earlier one without disconnecting
   * it. The chain answers the callback of the request that started it.
   */
  public void startScan(CallbackContext callbackContext) {
    // Create scanner object
    scanner = new ScannerManager(WebViewCordovaActivity.instance);

    // Connect is step one of a chain: connect, then initScanHead, then scan, each started from the
    // previous callback's success.
    scanner.connectDevice(new RequestScanCallback(this, callbackContext));
  }

  @Override
  public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
    // Each action hands its own callback to the async callbacks it starts, so a later call does
    // not take the answers of one still running.
    if (action.equals("requestScan")) {
      this.startScan(callbackContext);
      return true;
    } else if(action.equals("hideScan")) {
      this.hideScan(callbackContext);
      return true;
    }

    return false;
  }

  public void sendError(CallbackContext callbackContext, String msg) {
    PluginResult result = new PluginResult(PluginResult.Status.ERROR, msg);
    // Kept open so the JavaScript side can receive further results on the same callback.
    result.setKeepCallback(true);
    callbackContext.sendPluginResult(result);
  }

  public void hideScan(CallbackContext callbackContext) {
    // Skipped when no scan was ever requested, since the scanner is only created in startScan.
    if (scanner != null) {
      scanner.stopScan(new HideScanCallback(this, callbackContext));
    }
  }

  public void sendResult(CallbackContext callbackContext, String scanCode) {
    Log.d(logTag, "Scan Result: "+scanCode);
    PluginResult result = new PluginResult(PluginResult.Status.OK, scanCode);
    result.setKeepCallback(true);
    callbackContext.sendPluginResult(result);
  }
}
