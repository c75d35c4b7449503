package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testsupport.LicensedState;

/** Job 52: the embedded Cordova web app opens the page a service asks for, and its page's native actions run. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCordovaActivityTest {

    private WebViewCordovaActivity open() throws Exception {
        // Job 52: the Intent the bank's ServiceItemClickListener builds.
        LicensedState.apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewCordovaActivity.class)
                .putExtra("TAB_ACTIVITY", 26).putExtra("title", "BANCO NORTE").putExtra("URI_PARAM", "144/0");
        WebViewCordovaActivity activity = Robolectric.buildActivity(WebViewCordovaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** What the page's call gets back through the bridge. */
    private static CallbackContext page(WebViewCordovaActivity activity, List<PluginResult> answers) {
        return new CallbackContext("RallaVikUtilities1", activity.getAppView()) {
            @Override
            public void sendPluginResult(PluginResult result) {
                answers.add(result);
            }
        };
    }

    @Test
    public void serviceOpensItsWebForm() throws Exception {
        WebViewCordovaActivity activity = open();
        WebView web = find(activity.getWindow().getDecorView());
        assertEquals("file:///android_asset/wwwMultiforms/index.html#/mf/act/144/0", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void inventoryModeShowsTheReaderFieldUntilItEnds() throws Exception {
        // The page's inventory actions, as the bridge hands them to the app's plugin (config.xml).
        WebViewCordovaActivity activity = open();
        CordovaPlugin utilities = activity.getAppView().getPluginManager().getPlugin("RallaVikUtilities");
        List<PluginResult> answers = new ArrayList<>();
        utilities.execute("initInventoryMode", new JSONArray(), page(activity, answers));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.input.getVisibility());
        assertTrue(activity.input.isFocused());

        utilities.execute("endInventoryMode", new JSONArray(), page(activity, answers));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.input.getVisibility());
        assertTrue(answers.get(answers.size() - 1).getMessage().contains("\"type\":\"finish\""));
    }

    @Test
    public void barcodeActionAnswersTheTypedCode() throws Exception {
        WebViewCordovaActivity activity = open();
        CordovaPlugin utilities = activity.getAppView().getPluginManager().getPlugin("RallaVikUtilities");
        List<PluginResult> answers = new ArrayList<>();
        utilities.execute("utilOpenBarCodeActivity", new JSONArray(), page(activity, answers));
        shadowOf(Looper.getMainLooper()).idle();
        // The reader choice, then the code as the device's reader types it.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) code.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("7501234567890");
        code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"barcode\":\"7501234567890\"}", answers.get(answers.size() - 1).getMessage());
    }

    private static WebView find(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
