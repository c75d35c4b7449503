/*
 * Full-screen in-app browser opened by an Intent that carries a title, a URL, an optional cookie
 * and a push-origin flag. onCreate reads the extras, optionally sets the cookie for the URL,
 * configures the WebView through initWebView and loads the page. BrowserWebViewClient drives the
 * progress bar. onActivityResult passes file-chooser picks, or a camera image path, back to the
 * page through one of two pending callbacks. Back leaves normally unless the activity was opened
 * from a push, in which case it goes home.
 */
package com.belreto.en.RallaVikToDo.tigres.tienda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class BrowserActivity extends AppCompatActivity {

    /**
     * Package-visible, like progressBar, because BrowserWebViewClient reaches into them directly.
     */
    WebView webView;
    ProgressBar progressBar;
    private String titulo;
    private String url;
    /**
     * Starts empty and gets its value from the cookie extra; only a non-empty value causes the
     * cookie store to be touched.
     */
    private String cookie = "";
    /**
     * Set from the pushOrigen extra; 0, the default, means a normal back press, and any other
     * value sends the user home instead.
     */
    private int pushOrigen = 0;
    /**
     * Request code matched in onActivityResult; a result under any other code is ignored on the
     * API 21+ path.
     */
    final static int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * Pending multi-file callback used on API 21 and up. It must be answered exactly once and then
     * cleared, or the page's file input stays waiting.
     */
    ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Single-URI callback used below API 21, answered and cleared the same way.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Expected to point at the photo file when the chooser returns no Intent; it is read in
     * onActivityResult but not assigned anywhere in this class.
     */
    String cameraImagePath;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Creates an empty .jpg in the public Pictures directory. The name starts with img_ plus a
     * yyyyMMdd_HHmmss timestamp and an underscore, then createTempFile adds a unique suffix, so
     * two calls in the same second still get distinct files.
     */
    final File createImageFile() throws IOException {
        String timeStamp = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(timeStamp, ".jpg", storageDir);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Two callback styles. API 21 and later use the Uri[] callback, and older releases use the
        // single-Uri one.
        if (Build.VERSION.SDK_INT >= 21) {
            // Stays null unless a successful chooser result yields a URI, and a null is what tells
            // the page the pick was cancelled.
            Uri[] results = null;
            //Check if response is positive
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                    // With no pending callback there is nothing to answer, so it returns early.
                    if (uploadMessageArray == null) {
                        return;
                    }
                    // A null Intent on success is treated as a camera capture and falls back to
                    // cameraImagePath; if that is also null, results stays null.
                    if (intent == null) {
                        //Capture Photo if no image available
                        if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    } else {
                        // Only the single data URI is read, so a multi-select reply that carries
                        // only ClipData reaches the page as null.
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
            }
            // Also guards the failure and other-request paths, which skip the check at 587.
            if (uploadMessageArray == null) return;
            uploadMessageArray.onReceiveValue(results);
            // Cleared after answering so that a later result can't deliver to a callback the
            // WebView has already consumed.
            uploadMessageArray = null;
        } else {
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                if (uploadMessage == null) return;
                // A cancelled or data-less result passes null, which the page sees as no file
                // chosen.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 0 means opened normally, so the default back behavior plus finish closes the screen; a
        // push-opened screen goes to home through TigresDialogs.
        if (pushOrigen == 0) {
            super.onBackPressed();
            finish();
        } else
            TigresDialogs.INSTANCE.goToHome(this);
    }

    /**
     * Sets up clients, clears old cache and history, then applies the settings; it must run before
     * the first loadUrl in onCreate.
     */
    private void initWebView() {

        // The WebView keeps a single chrome client, so this one is replaced by the
        // setWebChromeClient call at the end of the method.
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new BrowserWebViewClient(this));
        // Passing true also drops disk-cached files, so each open refetches the page.
        webView.clearCache(true);
        webView.clearHistory();

        // Scale 1 (one percent) combined with the wide viewport below makes the page start zoomed
        // out to fit the screen width.
        webView.setInitialScale(1);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // File and content URLs may be loaded, but file pages are kept from reading other files or
        // other origins by the two false settings below.
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // Lets page scripts call window.open without a user gesture; what happens to that window
        // depends on the chrome client set last.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);

        // The final chrome client, which replaces the BrowserChromeClient from the start of this
        // method.
        webView.setWebChromeClient(new OpenDevolutionListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("");

        final LinearLayout fondo = findViewById(R.id.fondo);
        // Receives both the toolbar and the root layout; the 1 is passed as given.
        new ThemeBackgroundHelper(toolbar, fondo, 1);

        // Runs before the WebView is looked up and before any extra is read.
        AppUtils2.runStartupChecks(this);

        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The extras keys titulo, postUrl and pushOrigen are the contract with whoever starts this
        // activity.
        titulo = getIntent().getStringExtra("titulo");
        url = getIntent().getStringExtra("postUrl");
        pushOrigen = getIntent().getIntExtra("pushOrigen", 0);

        getSupportActionBar().setTitle(titulo);


        // finish only schedules the close, so the rest of onCreate still runs with the empty URL.
        if (TextUtils.isEmpty(url)) finish();

        // Reads through getExtras, so the Intent is expected to carry an extras bundle; an absent
        // cookie key falls back to an empty string.
        cookie = getIntent().getExtras().getString("cookie", "");

        if (!cookie.isEmpty()) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies are dropped first, so only the passed cookie plus any persistent
            // ones reach the page.
            cookieManager.removeSessionCookie();
            // The cookie is stored against the exact start URL, so later pages get it only if
            // their domain and path match.
            cookieManager.setCookie(url, cookie);
            // Flushes the cookie store to storage before the first load.
            CookieSyncManager.createInstance(webView.getContext()).sync();
        }

        // Settings and clients must be in place before loadUrl, or the first page would load
        // without them.
        initWebView();
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow is routed through onBackPressed, so it follows the same push-origin
        // rule; other items go to the superclass.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the home item as handled.
        return true;
    }

    /**
     * It only keeps a Context and overrides nothing. initWebView replaces it right away, so it
     * never receives callbacks.
     */
    private class BrowserChromeClient extends WebChromeClient {
        Context context;

        public BrowserChromeClient(Context context) {
            this.context = context;
        }
    }
}
