/*
 * Pages through a list of notes full screen, inflating one layout per page and showing it as a
 * PDF, a plain text file or a web page, chosen by the note's type id. instantiateItem hides the
 * text and PDF views, stores the new page's views in the adapter fields, then calls one loader
 * that works on those fields. The fields therefore always describe the most recently created page.
 * destroyItem removes pages, and getItem lets the owning activity read the note behind a position.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;
import com.github.barteksc.pdfviewer.PDFView;

import common.internal.logging.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DocumentPagerAdapter extends PagerAdapter {

    private static final int thumbnailSize = AppUtils.getScreenWidth() / 3;
    private static int maxTextureSize = (int) Math.ceil(Math.sqrt(1280 * thumbnailSize));
    /**
     * Reassigned on every instantiateItem call. configureWebView, loadWebPage, loadPdf and
     * showTextNote all act on these four fields, so they must only run right after that
     * assignment.
     */
    WebView webView;
    PDFView pdfView;
    TextView textView;
    ScrollView scrollView;
    private Activity activity;
    private ArrayList<Note> items = new ArrayList<>();
    private LayoutInflater inflater;

    // constructor
    public DocumentPagerAdapter(Activity activity, ArrayList<Note> notes) {
        this.activity = activity;
        // Kept by reference, not copied, so getCount and getItem read the caller's list directly.
        this.items = notes;
    }
    @Override
    public int getItemPosition(Object object) {
        // Parses the object's string form as a page index: a dialogId of "3" gives page 3.
        // Non-numeric text throws NumberFormatException. An empty list always yields 0.
        if (items.size() > 0) {
            return Integer.parseInt(object.toString());
        } else {
            return 0;
        }
    }
    public Note getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated layout roots, which must be FrameLayouts for this cast and the
        // one in destroyItem to succeed.
        return view == ((FrameLayout) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position is zero-based here, so the first of five pages reads "0 of 5".
        return (position) + " of " + getCount();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((FrameLayout) object);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // JavaScript and DOM storage are enabled, while every form of file access through the
        // WebView is switched off.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Lollipop and later also allow mixed HTTP and HTTPS content in compatibility mode.
        // Honeycomb up to before KitKat falls back to a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // enable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
        Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // older android version, disable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }


    }
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the ViewPager adds the view itself at the end of this
        // method.
        final View viewLayout = inflater.inflate(R.layout.fullscreen_documents, container,
                false);

        pdfView = (PDFView) viewLayout.findViewById(R.id.pdfView);
        textView = (TextView) viewLayout.findViewById(R.id.editText);
        scrollView = (ScrollView) viewLayout.findViewById(R.id.scrollViewText);
        webView = (WebView) viewLayout.findViewById(R.id.notetype_webview);
        final Note item = items.get(position);
        // Hidden first so that only the view picked by the type switch becomes visible. An
        // unmatched type id shows none of these three.
        textView.setVisibility(View.GONE);
        pdfView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);


            // The type id is compared as an exact string, and a null id makes the switch throw
            // NullPointerException.
            switch (item.getNoteTypeId())
            {
                case "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206":
                    loadPdf(new File(item.getContentPath()));
                    break;
                case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                    showTextNote(item);
                    break;
                case "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D":
                    loadWebPage(item.getContentPath());
                    break;
            }







        ((ViewPager) container).addView(viewLayout);
        return viewLayout;
    }

    private void showTextNote(Note note) {

        textView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        textView.setEnabled(false);
        try {
            File file = new File(note.getContentPath());
            // Each line gets "\n" appended, so a file holding lines a and b yields "a\nb\n", with
            // a trailing newline.
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String linea = "";
            String resultado = "";
            linea = br.readLine();
            while (linea != null){
                resultado = resultado + linea + "\n";
                linea = br.readLine();
            }
            br.close();
            Logger2.debug("Fichero leido!");
            textView.setText(resultado);
        }catch (Exception e){
            Logger2.error("Error al leer fichero desde memoria interna. Exception: " + e.getMessage());
            textView.setText("No se pudo leer esta nota.");
        }

    }

    private void loadWebPage(String url) {
        webView.setVisibility(View.VISIBLE);
        configureWebView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        WebChromeClient webChromeClient = new WebChromeClient();
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Allows to fit to the screen
        webView.getSettings().setUseWideViewPort(true); // Fit to screen
        webView.getSettings().setLoadWithOverviewMode(true); // Fit to screen
        webView.getSettings().setSupportZoom(true); // Allow zoom
        webView.loadUrl(url);
    }

    private void loadPdf(File pdfFile) {
        pdfView.setVisibility(View.VISIBLE);
        // Scrolls vertically from page 0 with double-tap zoom, no annotation rendering, no
        // password and no scroll handle. Nothing is drawn until load() runs.
        PDFView.Configurator pdfViewConfigurator = pdfView.fromFile(pdfFile);
        pdfViewConfigurator.enableSwipe(true);
        pdfViewConfigurator.swipeHorizontal(false);
        pdfViewConfigurator.enableDoubletap(true);
        pdfViewConfigurator.defaultPage(0);
        pdfViewConfigurator.enableAnnotationRendering(false);
        pdfViewConfigurator.password((String)null);
        pdfViewConfigurator.scrollHandle((com.github.barteksc.pdfviewer.scroll.ScrollHandle)null);
        pdfViewConfigurator.load();
    }
}
