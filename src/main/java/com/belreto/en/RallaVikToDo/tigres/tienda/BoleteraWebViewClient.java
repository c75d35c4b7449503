/*
 * Web client for the ticket page. When a page finishes it hides the owning activity's progress
 * bar. Ticket or PDF links go to an external PDF viewer, and every other link reloads in the same
 * WebView.
 */
package com.belreto.en.RallaVikToDo.tigres.tienda;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class BoleteraWebViewClient extends WebViewClient {

    /**
     * It reads the activity's progressBar and webView fields directly, so both must be assigned
     * before the first page loads.
     */
    final BoleteraWebActivity activity;

    BoleteraWebViewClient(BoleteraWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        activity.progressBar.setVisibility(View.GONE);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The check is a plain substring match: any URL containing digitalTicket, .pdf or .PDF
        // anywhere is handed off, and a mixed-case extension such as .Pdf is not matched.
        if (url.contains("digitalTicket") || url.contains(".pdf") || url.contains(".PDF")) {

            Intent i = new Intent(Intent.ACTION_VIEW);
            // The MIME type is forced to application/pdf, so only apps that claim PDFs are
            // offered, whatever the link actually returns.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setDataAndType(Uri.parse(url), "application/pdf");

            try {
                view.getContext().startActivity(i);
                // History is cleared only after the viewer starts; if no viewer exists, the catch
                // shows the Spanish toast and the history stays.
                activity.webView.clearHistory();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(view.getContext(), "No se pudo abrir el boleto, instala una aplicación para ver PDF.", Toast.LENGTH_LONG).show();
            }

        } else activity.webView.loadUrl(url);

        // Returns true on both branches, so the WebView never loads the link itself; the else
        // branch reloads it explicitly.
        return true;
    }
}
