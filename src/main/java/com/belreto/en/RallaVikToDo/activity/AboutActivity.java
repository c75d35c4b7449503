/*
 * Builds an about screen: onCreate styles the toolbar and background, attaches click listeners to
 * the options icon, the two link texts, the terms text and the version text, then fills the info
 * labels with a device address, the package version code and fixed text. onStart registers the
 * activity with the default EventBus and onDestroy unregisters it, so FinishEvent posts reach
 * showpush only between those calls. showpush reveals the push view and schedules
 * AboutHideRunnable to run 1600 ms later.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import common.internal.logging.Logger2;
import com.belreto.en.RallaVikToDo.events.FinishEvent;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends AppCompatActivity {
    /**
     * The view that showpush makes visible; it stays null until onCreate assigns it.
     */
    View pushView;
    private TextView titleView;

    private ImageView optionsView;
    private TextView imgLinkView;
    private TextView imgLinkAppView;

    private TextView termsView;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the views setContentView
        // inflates.
        setTheme(R.style.AppTheme);// set the theme
        super.onCreate(savedInstanceState);// super
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        AppUtils2.configureActionBar(actionBar);
        LinearLayout background = (LinearLayout) findViewById(R.id.fondo);
        // The helper is created only for its constructor's effect on the toolbar and background;
        // the instance is not kept.
        new ThemeBackgroundHelper(toolbar, background, 5);
        AppUtils2.runStartupChecks(this);
        titleView = (TextView) findViewById(R.id.bartitle);
        pushView = findViewById(R.id.push);
        titleView.setText("" + getResources().getString(R.string.about));
        optionsView = (ImageView) findViewById(R.id.options);
        optionsView.setOnClickListener(new AboutNavigationClickListener(this));
        imgLinkView = findViewById(R.id.imgLink);
        imgLinkView.setOnClickListener(new AboutImgLinkClickListener(this));
        imgLinkAppView = findViewById(R.id.imgLinkApp);
        imgLinkAppView.setOnClickListener(new AboutImgLinkAppClickListener(this));
        termsView = findViewById(R.id.terminosTextView);
        termsView.setOnClickListener(new AboutTermsClickListener(this));
        final TextView enviroment = findViewById(R.id.enviroment);
        final TextView version = findViewById(R.id.version);
        final TextView ip = findViewById(R.id.ip);
        final TextView compilacion = findViewById(R.id.compilacion);
        try {
            // Walks every interface and each of its addresses, and every non-loopback address
            // overwrites the label, so the last one enumerated, IPv4 or IPv6, is the one left
            // showing.
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // The address is shown in its standard textual form.
                        ip.setText(inetAddress.getHostAddress());
                    }
                }
            }
        } catch (SocketException ex) {
            // If the interfaces can't be listed, the error is logged and the label keeps the text
            // it had in the layout.
            Logger2.error(ex.toString());
        }
        // packageInfo stays null when the lookup of this package's own name fails; the stack trace
        // is printed and onCreate carries on.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The environment and build labels get fixed strings rather than values read from the
        // package.
        enviroment.setText("Production CAMS");
        // Joins the fixed version text with the versionCode in parentheses and a trailing space,
        // e.g. versionCode 42 gives the fixed text followed by " (42) ".
        version.setText("2.254.0" + " " + "(" + packageInfo.versionCode + ")" + " " + "");
        compilacion.setText("Viernes, 4 de Junio de 2021");
        version.setOnClickListener(new AboutCoreVersionClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home item closes the screen and consumes the event; every other item falls
        // through to the default handling.
        if (id == android.R.id.home) {
            AboutActivity.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread because it changes a view; the Handler posts the hide runnable to
     * the current thread's looper, and any exception is printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showpush(FinishEvent item) {
        try {
            pushView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new AboutHideRunnable(this), 1600);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
