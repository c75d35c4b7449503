package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LicensedState;

/** Job 52: the embedded Cordova web app opens the page a service asks for. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCordovaActivityTest {

    @Test
    public void serviceOpensItsWebForm() throws Exception {
        // Job 52: the Intent the bank's ServiceItemClickListener builds.
        LicensedState.apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewCordovaActivity.class)
                .putExtra("TAB_ACTIVITY", 26).putExtra("title", "BANCO NORTE").putExtra("URI_PARAM", "144/0");
        WebViewCordovaActivity activity = Robolectric.buildActivity(WebViewCordovaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(activity.getWindow().getDecorView());
        assertEquals("file:///android_asset/wwwMultiforms/index.html#/mf/act/144/0", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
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
