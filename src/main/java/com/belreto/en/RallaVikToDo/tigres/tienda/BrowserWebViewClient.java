/*
 * Web client for BrowserActivity. It shows the progress bar when a page starts and hides it when
 * the page finishes or a resource error arrives, rebuilding the options menu each time. Every link
 * is loaded in the same WebView.
 */
package com.belreto.en.RallaVikToDo.tigres.tienda;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {

    /**
     * It accesses the activity's progressBar and webView fields directly, so it depends on
     * onCreate having assigned both.
     */
    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        // Makes the activity rebuild its options menu, which onCreateOptionsMenu fills from the
        // empty menu resource.
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shown again on every navigation, since onPageFinished hides it.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload runs for errors on any resource, not just the main page, so a failed image
        // can also hide the bar while the page is still loading.
        super.onReceivedError(view, request, error);
        activity.progressBar.setVisibility(View.GONE);
        activity.invalidateOptionsMenu();
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading explicitly and returning true keeps every link inside this WebView and out of
        // external apps.
        activity.webView.loadUrl(url);
        return true;
    }
}
