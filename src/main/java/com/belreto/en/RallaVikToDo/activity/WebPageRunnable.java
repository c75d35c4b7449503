/*
 * Loads a URL in the target Cordova activity's web view. The page opens inside the app rather than
 * externally, and the page history is cleared.
 */
package com.belreto.en.RallaVikToDo.activity;

import org.apache.cordova.CordovaActivity;

class WebPageRunnable implements Runnable {
    final CordovaActivity originActivity;
    final WebViewCordovaActivity targetActivity;
    final String url;

    WebPageRunnable(CordovaActivity originActivity, WebViewCordovaActivity targetActivity, String url) {
        this.originActivity = originActivity;
        this.targetActivity = targetActivity;
        this.url = url;
    }

    @Override
    public void run() {
        targetActivity.getAppView().showWebPage(url, false, true, null);
    }
}
