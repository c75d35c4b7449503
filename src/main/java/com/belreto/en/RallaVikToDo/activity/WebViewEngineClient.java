/*
 * Cordova system web view client bound to an engine at construction; it keeps the base
 * page-finished handling and adds a log entry after it.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

import common.internal.logging.Logger2;

class WebViewEngineClient extends SystemWebViewClient {
    final WebViewCordovaActivity activity;
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger2.log("makeWebView:onPageFinished");
    }

    WebViewEngineClient(WebViewCordovaActivity activity, SystemWebViewEngine engine) {
        super(engine);
        this.activity = activity;
    }
}
