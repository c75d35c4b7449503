package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.Gson;

import common.internal.logging.Logger2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Hosts a payment page in a WebView, forwarding cookies and a JavaScript bridge and answering file
 * chooser requests.
 */
public class WebPayActivity extends AppCompatActivity {
    String cameraImagePath;
    private String clientId;
    private String cookie;
    private String folio;
    private int paymentState;
    private String postUrl;
    ProgressBar progressBar;
    private String title;
    private ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> filePathCallback;
    WebView webView;

    /**
     * Custom chrome client keeping a context; it is replaced by PayChromeClient at the end of
     * initWebView.
     */
    private class FileChooserChromeClient extends WebChromeClient {
        Context context;

        public FileChooserChromeClient(Context context) {
            this.context = context;
        }
    }

    /**
     * Object exposed to page JavaScript as "android".
     */
    class JsBridge {
        JsBridge() {
        }

        @JavascriptInterface
        public void onUrlChange(String url) {
            Logger2.log("todo", "onUrlChange" + url);
            // A URL containing "/appTrigger" starts the gateway call with this activity's folio
            // and client ID.
            if (url.contains("/appTrigger")) {
                CloudApi.getInstance().procom("https://api.gateway.example/cloud/pay-gateway/", true, WebPayActivity.this.folio, WebPayActivity.this.clientId, new PayCallback(this));
            }
        }
    }

    /**
     * Answer of the gateway call started by JsBridge: an approved payment sets paymentState and
     * returns the gateway's answer (JSON, extra "extraData") to the screen that opened the page.
     */
    class PayCallback implements CloudApi.ResultCallback {
        PayCallback(JsBridge bridge) {
        }

        @Override
        public void onFinished(Object result) {
            WebPayActivity.this.paymentState = 1;
            setResult(RESULT_OK, new Intent().putExtra("extraData", new Gson().toJson(result)));
            finish();
        }

        @Override
        public void onFailed(String msg) {
            Logger2.log("todo", "procom onFailed " + msg);
        }
    }

    /**
     * Shows progressBar while a page loads.
     */
    class PayWebViewClient extends WebViewClient {
        PayWebViewClient(Context context) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Answers file chooser requests with a chooser over the page's types plus a camera capture
     * into createImageFile; onActivityResult (request code 1) hands the result to filePathCallback.
     */
    class PayChromeClient extends WebChromeClient {
        PayChromeClient(Context context) {
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                File file = createImageFile();
                cameraImagePath = "file:" + file.getAbsolutePath();
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            } catch (IOException e) {
                Logger2.log("todo", "createImageFile " + e.getMessage());
                camera = null;
            }
            Intent chooser = Intent.createChooser(params.createIntent(), title);
            if (camera != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
            startActivityForResult(chooser, 1);
            return true;
        }
    }

    public WebPayActivity() {
        this.cookie = "";
        this.paymentState = 0;
        this.clientId = "";
        this.folio = "";
    }

    /**
     * Creates a uniquely named JPEG in the public Pictures directory, named for example
     * "img_20240101_120000_<random>.jpg".
     */
    final File createImageFile() throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("img_");
        sb.append(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
        sb.append("_");
        return File.createTempFile(sb.toString(), ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    private void initWebView() {
        // This client is overwritten by the setWebChromeClient call at the end of this method.
        this.webView.setWebChromeClient(new FileChooserChromeClient(this));
        this.webView.setWebViewClient(new PayWebViewClient(this));
        // Cache and history are cleared so each payment session starts fresh.
        this.webView.clearCache(true);
        this.webView.clearHistory();
        // Scale 1 together with wide viewport lets the page fit the screen width.
        this.webView.setInitialScale(1);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        this.webView.addJavascriptInterface(new JsBridge(), "android");
        this.webView.setWebChromeClient(new PayChromeClient(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Build.VERSION.SDK_INT >= 21) {
            Uri[] uris;
            // Request code 1 is the file chooser request.
            if (resultCode == RESULT_OK && requestCode == 1) {
                if (this.filePathCallback == null) {
                    return;
                }
                // A null intent means the camera wrote to cameraImagePath instead of returning
                // data.
                if (intent == null) {
                    String imagePath = this.cameraImagePath;
                    if (imagePath != null) {
                        uris = new Uri[]{Uri.parse(imagePath)};
                    } else {
                        uris = null;
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        uris = new Uri[]{Uri.parse(dataString)};
                    } else {
                        uris = null;
                    }
                }
            } else {
                uris = null;
            }
            // The callback must always receive a value, null on cancel, and then be cleared, or
            // the WebView will not accept another chooser request.
            this.filePathCallback.onReceiveValue(uris);
            this.filePathCallback = null;
        } else if (requestCode == 1) {
            if (this.uploadMessage == null) {
                return;
            }
            this.uploadMessage.onReceiveValue((intent == null || resultCode != -1) ? null : intent.getData());
            this.uploadMessage = null;
        }
    }

    @Override
    public void onBackPressed() {
        // State 0 allows normal back navigation; any other state sends the user home.
        if (this.paymentState == 0) {
            super.onBackPressed();
            finish();
            return;
        }
        TigresDialogs.INSTANCE.goToHome(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_pay);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        new ThemeBackgroundHelper(toolbar, (LinearLayout) findViewById(R.id.fondo), 1);
        AppUtils2.runStartupChecks(this);
        this.webView = (WebView) findViewById(R.id.webView);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.title = getIntent().getStringExtra("titulo");
        this.postUrl = getIntent().getStringExtra("postUrl");
        this.folio = getIntent().getStringExtra("folio");
        this.clientId = getIntent().getStringExtra("clienteId");
        getSupportActionBar().setTitle(this.title);
        // finish() does not stop onCreate, so the code below still runs with an empty URL.
        if (TextUtils.isEmpty(this.postUrl)) {
            finish();
        }
        // Throws if the intent has no extras at all.
        this.cookie = getIntent().getExtras().getString("cookie", "");
        if (!this.cookie.isEmpty()) {
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(true);
            // Session cookies are dropped before setting the passed cookie for the payment URL.
            instance.removeSessionCookie();
            instance.setCookie(this.postUrl, this.cookie);
            CookieSyncManager.createInstance(this.webView.getContext()).sync();
        }
        initWebView();
        this.webView.loadUrl(this.postUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the toolbar up button.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
