package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.LicensedState;

/** The embedded Cordova web app opens the page a service asks for, and its page's native actions run. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCordovaActivityTest {

    private WebViewCordovaActivity activity;
    private WebView web;
    private String secret;

    private void open() throws Exception {
        // The Intent the bank's ServiceItemClickListener builds.
        LicensedState.apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewCordovaActivity.class)
                .putExtra("TAB_ACTIVITY", 26).putExtra("title", "BANCO NORTE").putExtra("URI_PARAM", "144/0");
        activity = Robolectric.buildActivity(WebViewCordovaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        web = find(activity.getWindow().getDecorView());
        secret = prompt("", "gap_init:0"); // cordova.js's bridge set-up; 0: the page polls its answers
    }

    /** A prompt of the page's cordova.js, from the page's address; what the bridge answers. */
    private String prompt(String message, String defaultValue) {
        JsPromptResult answer = new JsPromptResult(result -> { });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, shadowOf(web).getLastLoadedUrl(), message, defaultValue, answer);
        shadowOf(Looper.getMainLooper()).idle();
        return answer.getStringResult();
    }

    /** The page's cordova.exec of a RallaVikUtilities action; the answers it gets at once. */
    private String exec(String action, String args) {
        return prompt(args, "gap:[" + secret + ",\"RallaVikUtilities\",\"" + action + "\",\"RallaVikUtilities1\"]");
    }

    @Test
    public void serviceOpensItsWebForm() throws Exception {
        open();
        assertEquals("file:///android_asset/wwwMultiforms/index.html#/mf/act/144/0", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(secret.matches("\\d+"));
    }

    @Test // Android's answer to a permission asked for while the form is open
    public void permissionAnswerKeepsTheFormsRoute() throws Exception {
        open();
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/wwwMultiforms/index.html#/mf/act/144/0", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void inventoryModeShowsTheReaderFieldUntilItEnds() throws Exception {
        // The page's inventory actions, as the bridge hands them to the app's plugin (config.xml).
        open();
        exec("initInventoryMode", "[]");
        assertEquals(View.VISIBLE, activity.input.getVisibility());
        assertTrue(activity.input.isFocused());

        String answers = exec("endInventoryMode", "[]");
        assertEquals(View.INVISIBLE, activity.input.getVisibility());
        assertTrue(answers.contains("RallaVikUtilities1 {\"type\":\"finish\"}"));
    }

    @Test
    public void dialogActionsAnswerThePage() throws Exception {
        open();
        exec("utilOpenBarCodeActivity", "[]");
        // The reader choice, then the code as the device's reader types it.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) code.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("7501234567890");
        code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt("", "gap_poll:" + secret).contains("RallaVikUtilities1 {\"barcode\":\"7501234567890\"}"));

        exec("openValidationDialogArray", "[\"[Norte,Sur]\"]");
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) choice.findViewById(R.id.spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt("", "gap_poll:" + secret).contains("RallaVikUtilities1 {\"value\":\"1\"}")); // Sur, by its index among the options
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
