/*
 * Hosts a WebView that shows the page whose address arrives in the P_URL extra, with P_TITLE as
 * the toolbar title. onCreate reads the extras and calls loadPage. loadPage normalizes the address
 * and compares its origin with known dashboard addresses. It then either loads the address
 * directly or loads a generated page that writes a session value into sessionStorage and redirects
 * to the address. reload clears the WebView cache and repeats loadPage with the stored url, while
 * onActivityResult returns picked or captured files to the WebView's pending file-chooser
 * callback.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.activity.model.ActivityRecord;
import app.license.manager.LicenseManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Personalizado_Activity extends AppCompatActivity {

	/**
	 * Application context, which loadPage uses to find the cache directory for the WebView's
	 * application cache.
	 */
	private Context context;
		
	private WebView webView;
	/**
	 * Raw address from the P_URL extra, kept so that reload rebuilds the page from the same input
	 * onCreate used.
	 */
	private String url = "";
	private TextView titleView;
	/**
	 * onActivityResult uses this path as the selected file when request 1 succeeds with a null
	 * result intent.
	 */
	String cameraImagePath;
	/**
	 * Pending file-chooser callbacks: the array form for API 21 and later, the single Uri form for
	 * older releases. onActivityResult answers and clears whichever one applies.
	 */
	ValueCallback<Uri[]> uploadMessageLollipop;
	private ValueCallback<Uri>  uploadMessage;
	ProgressDialog progressDialog;

	/**
	 * Creates an empty .jpg in the shared Pictures directory. createTempFile adds a unique part
	 * after the img_<yyyyMMdd_HHmmss>_ prefix, so two calls in the same second still get distinct
	 * files. It throws IOException if the file cannot be created.
	 */
	final File createImageFile() throws IOException {
		String fname = "img_"+new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+ "_";
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File imageFile = File.createTempFile(fname, ".jpg", storageDir);
		return imageFile;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Past the early return, the array callback gets a value here. results stays null unless
		// the result is OK for request 1, and a null value tells the WebView that no file was
		// chosen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
		{
			Uri[] results = null;
			if (resultCode == RESULT_OK) 
			{
				if (requestCode == 1) 
				{
					if (null == uploadMessageLollipop)
						return;

					// A successful result with a null intent is taken as a camera capture, so the
					// stored cameraImagePath is returned. Otherwise the picked item's data string
					// is used, and either route may leave results null.
					if (intent == null) 
					{
						//Capture Photo if no image available
						if (cameraImagePath != null) 
						{
							results = new Uri[]{Uri.parse(cameraImagePath)};
						}
					} 
					else 
					{
						String dataString = intent.getDataString();
						if (dataString != null) 
						{
							results = new Uri[]{Uri.parse(dataString)};
						}
					}
				}
			}
			uploadMessageLollipop.onReceiveValue(results);
			// Cleared after delivery so that a later chooser request starts with a fresh callback.
			uploadMessageLollipop = null;
		} 
		else 
		{
			if (requestCode == 1) 
			{
				if (null == uploadMessage)
					return;

				// Pre-21 path: the picked Uri is returned only when the result is OK and an intent
				// is present; otherwise null is delivered and the page sees no file.
				Uri result = null;

				if (intent != null && resultCode == RESULT_OK)
				{
					result = intent.getData();
				}

				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
		}
	}


	@Override 
	public void onBackPressed(){

		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "WrongViewCast" })  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_personalizado);

		titleView = (TextView) findViewById(R.id.bartitle);

		context = this.getApplicationContext();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		Button refreshButton = (Button) findViewById(R.id.refresh);


		setSupportActionBar(toolbar);	

		final ActionBar actionBar = getSupportActionBar();
		
        AppUtils2.configureActionBar(actionBar);

		String titulo = getIntent().getExtras().getString("P_TITLE");

		ThemeStyler Estilos = new ThemeStyler();

		Estilos.setToolbarBackground(toolbar);
        AppUtils2.runStartupChecks(this);

		// getExtras() is dereferenced without a check, so the launching intent must carry extras
		// holding P_TITLE and P_URL.
		titleView.setText(getIntent().getExtras().getString("P_TITLE"));

		webView = (WebView) findViewById(R.id.personalizado_webview);

		url = getIntent().getExtras().getString("P_URL");

		// Loading starts only after webView and url are set. loadPage configures the WebView
		// itself before every load.
		this.loadPage(url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu;
		getMenuInflater().inflate(R.menu.refresh, menu);

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			// Back inside the WebView goes to its previous page, and the activity finishes only
			// when there is no history. Returning true consumes the key so the default back
			// handling does not also run.
			case KeyEvent.KEYCODE_BACK:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				return true;
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// Refresh reloads the page, and the call still reaches the superclass afterwards.
		case R.id.refresh:
			this.reload();
			break;

			// Respond to the action bar's Up/Home button
		case android.R.id.home:
			this.onBackPressed();

			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing zero for both animation resources suppresses the transition animation when this
		// activity pauses.
		overridePendingTransition(0, 0);
	}

	private void loadPage(String url) {

		// Verify if personalizado is a dashboard for multiforma or Reporte Inmobiliario
		// and generates data for access using the mobile session token
		boolean hasMultiforma = false;
		boolean hasInmobiliaria = false;
		boolean hasOther = false;
		String searchUrl = "https://api-cloud.example/cloud/ReporteInmobiliaria/";
		String extractedGeneratedUrl = url;
		// extractedGeneratedUrl: Contains received URL into personalizado, adding Platform=android param
		if (!extractedGeneratedUrl.contains("http")){
			extractedGeneratedUrl = "http://" + extractedGeneratedUrl;
		}
		try {
			URL urlObject = new URL(extractedGeneratedUrl);
			// The origin is the scheme plus host only, with no port. Every comparison below is
			// made on this value, lowercased.
			String originUrl = urlObject.getProtocol() + "://" + urlObject.getHost();
			// Multiforma dashboard
			try {
				if (!"".trim().isEmpty()) {
					URL multiXHR = new URL("");
					String multiXHRSite = multiXHR.getProtocol() + "://" + multiXHR.getHost();
					// Case insensitive origin comparison
					hasMultiforma = originUrl.toLowerCase().equals(multiXHRSite.toLowerCase()) & urlObject.getPath().toLowerCase().contains("multiformas");
				}
			} catch (MalformedURLException e) {
				common.internal.logging.Logger2.error(e.getMessage());
			}

			// ReporteInmobiliaria dashboard
			try {
				if (!searchUrl.trim().isEmpty()) {
					URL searchURL = new URL(searchUrl);
					String searchSite = searchURL.getProtocol() + "://" + searchURL.getHost();
					// Both operands are evaluated by the non-short-circuit &. A match needs the
					// same origin as searchUrl and a path containing "inmobiliaria" in any case,
					// e.g. /cloud/ReporteInmobiliaria/x matches.
					hasInmobiliaria = originUrl.toLowerCase().equals(searchSite.toLowerCase()) & urlObject.getPath().toLowerCase().contains("inmobiliaria");
				}
			} catch (MalformedURLException e) {
				common.internal.logging.Logger2.error(e.getMessage());
			}

			try {
				if (!"".trim().isEmpty()) {
					URL validateTokenURL = new URL("");
					String validateTokenSite = validateTokenURL.getProtocol() + "://" + validateTokenURL.getHost();
					hasOther = originUrl.toLowerCase().equals(validateTokenSite.toLowerCase());
				}
			} catch (MalformedURLException e) {
				common.internal.logging.Logger2.error(e.getMessage());
			}

		} catch (MalformedURLException e) {
			common.internal.logging.Logger2.error(e.getMessage());
		}

		// Settings, clients and cache options are reapplied on every call, including each reload,
		// before the page loads.
		configureWebView();

		webView.setWebViewClient(new ErrorWebViewClient());

		webView.setWebChromeClient(new PersonalizadoChromeClient(this));

		// 8 * 1024 * 1024 = 8,388,608 bytes for the application cache, which is stored under the
		// app's cache directory.
		int cacheSize = 8 * 1024 * 1024; // 8 MB
		webView.getSettings().setAppCacheMaxSize(cacheSize);
		String appCachePath = context.getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCachePath(appCachePath);
		// LOAD_CACHE_ELSE_NETWORK serves cached copies even when they have expired. reload clears
		// the cache first so that a refresh really fetches from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		if (hasMultiforma){
			// Builds an HTML page that stores the session token and UUID, then redirects to the dashboard
			StringBuilder htmlCode = new StringBuilder();
			String tokenRallaVikMobile = "";
			String uuidRallaVikMobile = "";
			ActivityRecord rec = LicenseManager.getInstance().getLicense();
			if (rec != null){
				tokenRallaVikMobile = rec.getExtra();
				uuidRallaVikMobile = LicenseManager.getOrCreateDeviceId();
			}
			// Append platform parameter to the query
			extractedGeneratedUrl += "&platform=android";
			htmlCode.append("<!DOCTYPE html>");
			htmlCode.append("<html><body>");
			htmlCode.append("<script>sessionStorage.setItem('rallaVikMobileToken','" + tokenRallaVikMobile + "');");
			htmlCode.append("sessionStorage.setItem('rallaVikMobileUUID','" + uuidRallaVikMobile + "');");
			// Redirect to the dashboard url
			htmlCode.append("window.location.replace(" + JSONObject.quote(extractedGeneratedUrl) + ");");
			htmlCode.append("</script>");			
			htmlCode.append("</body></html>");

			try {
				URL urlMultiforma = new URL("");
				String urlMultiformaSite = urlMultiforma.getProtocol() + "://" + urlMultiforma.getHost();
				int port = urlMultiforma.getPort();
				if (port != -1) {
					urlMultiformaSite = urlMultiformaSite + ":" + String.valueOf(port);
				}
				webView.loadDataWithBaseURL(urlMultiformaSite, htmlCode.toString(), "text/html", "UTF-8", "");
			}
			catch (java.lang.Exception ex){

			}			
		}
		else if (hasInmobiliaria) {
			// Needs to create a simple HTML page in order to forward user information to ReporteInmobiliaria URI.
			StringBuilder htmlCode = new StringBuilder();
			String tokenRallaVikMobile = "";
			String jidRallaVikMobile = "";
			// The token is the alarm title of the current license record. With no record, no
			// alarm, or a title that is only whitespace, the jid stays empty and an empty value is
			// stored.
			ActivityRecord rec = LicenseManager.getInstance().getLicense();
			if (rec != null){
				if (rec.getAlarm() != null) {
					tokenRallaVikMobile = rec.getAlarm().getTitle();
				}
				if (!tokenRallaVikMobile.trim().isEmpty()) {
					// NO_WRAP keeps the Base64 text on one line, because the value is embedded
					// inside a single-quoted JavaScript string where a line break would end the
					// script statement.
					jidRallaVikMobile = Base64.encodeToString(tokenRallaVikMobile.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
				}
			}
			// Adds the platform query parameter
			extractedGeneratedUrl += "?platform=android";
			htmlCode.append("<!DOCTYPE html>");
			htmlCode.append("<html><body>");
			htmlCode.append("<script>sessionStorage.setItem('rallaVikMobileJid','" + jidRallaVikMobile + "');");
			// Redirect to the dashboard url
			htmlCode.append("window.location.replace(" + JSONObject.quote(extractedGeneratedUrl) + ");");
			htmlCode.append("</script>");
			htmlCode.append("</body></html>");

			// The base URL sets the origin the generated page runs under, so its sessionStorage
			// entry belongs to the dashboard's origin and is readable after the redirect. The port
			// is appended only when one is given explicitly, since getPort returns -1 otherwise.
			try {
				URL urlInmobiliaria = new URL("https://api-cloud.example/cloud/ReporteInmobiliaria/");
				String urlInmobiliariaSite = urlInmobiliaria.getProtocol() + "://" + urlInmobiliaria.getHost();
				int port = urlInmobiliaria.getPort();
				if (port != -1) {
					urlInmobiliariaSite = urlInmobiliariaSite + ":" + String.valueOf(port);
				}
				webView.loadDataWithBaseURL(urlInmobiliariaSite, htmlCode.toString(), "text/html", "UTF-8", "");
			}
			catch (java.lang.Exception ex){

			}
		} else if (hasOther) {
			// Builds an HTML page that stores the session token and UUID, then redirects to the dashboard
			StringBuilder htmlCode = new StringBuilder();
			String tokenRallaVikMobile = "";
			String uuidRallaVikMobile = "";
			ActivityRecord rec = LicenseManager.getInstance().getLicense();
			if (rec != null){
				tokenRallaVikMobile = rec.getExtra();
				uuidRallaVikMobile = LicenseManager.getOrCreateDeviceId();
			}
			// Append platform parameter to the query
			extractedGeneratedUrl += "&platform=android";
			htmlCode.append("<!DOCTYPE html>");
			htmlCode.append("<html><body>");
			htmlCode.append("<script>sessionStorage.setItem('rallaVikMobileToken','" + tokenRallaVikMobile + "');");
			htmlCode.append("sessionStorage.setItem('rallaVikMobileUUID','" + uuidRallaVikMobile + "');");
			// Redirect to the dashboard url
			htmlCode.append("window.location.replace(" + JSONObject.quote(extractedGeneratedUrl) + ");");
			htmlCode.append("</script>");
			htmlCode.append("</body></html>");

			try {
				URL urlDashboard = new URL("");
				String urlDashboardSite = urlDashboard.getProtocol() + "://" + urlDashboard.getHost();
				int port = urlDashboard.getPort();
				if (port != -1) {
					urlDashboardSite = urlDashboardSite + ":" + String.valueOf(port);
				}
				webView.loadDataWithBaseURL(urlDashboardSite, htmlCode.toString(), "text/html", "UTF-8", "");
			}
			catch (java.lang.Exception ex){

			}
		}
		else {

			// An address that matches no dashboard is loaded directly, with no session data
			// written.
			webView.loadUrl(extractedGeneratedUrl);
		}
	}

	/**
	 * clearCache(true) also deletes the disk files, which matters because loadPage selects
	 * cache-first loading.
	 */
	public void reload() {
		Toast.makeText(getApplicationContext(), R.string.common_reloading, Toast.LENGTH_LONG).show();
		webView.clearCache(true);
		loadPage(url);
	}

	/**
	 * allow to be called from another thread
	 */
	public void postToMainThread() {
		// runOnUiThread runs the task at once when called on the UI thread and queues it
		// otherwise. The task is built with this activity.
		runOnUiThread(new ProgressDismissTask(this));
	}

	/*
	 * configure web view settings
	 */
	private void configureWebView(){

		// JavaScript and DOM storage are enabled because the generated redirect pages rely on a
		// script and on sessionStorage.
		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);   
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setUseWideViewPort(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setBuiltInZoomControls(true); 

		settings.setSupportZoom(true);

		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAppCacheEnabled(true);

		// The layer type depends on the release: hardware from KitKat on, software from Honeycomb
		// up to KitKat, and nothing set below Honeycomb. Mixed content is allowed only from
		// Lollipop, where that setting exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * Overrides the older onReceivedError overload, which takes an error code. A reported load
	 * error shows the same short toast each time and leaves whatever the WebView rendered.
	 */
	public class ErrorWebViewClient extends WebViewClient {

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			Toast.makeText(getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT).show();
		}
	}
	
}
