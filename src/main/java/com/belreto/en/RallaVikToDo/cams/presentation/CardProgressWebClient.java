/*
 * Shows a CardView while the WebView loads a page and hides it once the page finishes or an error
 * is reported, so the card works as a loading indicator driven only by WebViewClient callbacks.
 */
package com.belreto.en.RallaVikToDo.cams.presentation;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.cardview.widget.CardView;

import org.jetbrains.annotations.Nullable;

public final class CardProgressWebClient extends WebViewClient {
    @Override
    public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
        card.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(@Nullable WebView view, @Nullable String url) {
        card.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(@Nullable WebView view, @Nullable WebResourceRequest request,
    @Nullable WebResourceError error) {
        // Errors also hide the card, so a failed load does not leave it visible; the view, request
        // and error arguments are not inspected.
        card.setVisibility(View.GONE);
    }

    CardProgressWebClient(final CardView card) {
        super();
        this.card = card;
    }

    final CardView card;
}
