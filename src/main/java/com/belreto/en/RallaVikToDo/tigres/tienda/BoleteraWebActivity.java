package com.belreto.en.RallaVikToDo.tigres.tienda;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

/**
 * Ticket-office web view. Callers pass "titulo" and "postUrl": a path or query of the ticket
 * office (e.g. "SeasonTickets/Activations?viewmode=app&..."), put after BOLETERA_URL here, or a
 * full address, loaded as it is. BoleteraWebViewClient hides the progress bar and opens tickets
 * and PDFs outside the web view.
 */
public class BoleteraWebActivity extends AppCompatActivity {

    /** Ticket-office host; left empty like the ticket-service host of the other tigres calls. */
    static final String BOLETERA_URL = "";

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("titulo"));

        final LinearLayout fondo = findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, fondo, 1);

        AppUtils2.runStartupChecks(this);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        String postUrl = getIntent().getStringExtra("postUrl");
        if (TextUtils.isEmpty(postUrl)) {
            finish();
            return;
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new BoleteraWebViewClient(this));

        webView.loadUrl(postUrl.startsWith("http") ? postUrl : BOLETERA_URL + postUrl);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
