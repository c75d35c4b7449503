/*
 * Activity for paying a reservation's order group. onCreate reads the place and order-group ids
 * from the moduleId JSON extra, starts a CancelOrderThread with them, loads place info and builds
 * a one-tab pager. payOrder and registerPayment show the loading dialog and call CloudApi with
 * those stored ids, so they depend on onCreate having parsed the extra. EventBus, registered from
 * onStart until onDestroy, delivers payment-type, activity-completion and scan-request events on
 * the main thread. On N900 devices a ScannerManager drives scanning, and the scanning flag makes
 * back stop a scan instead of leaving.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.events.IndexHolder;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.waiter.adapter.PagosPagerAdapter;
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup;
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.drawable.ScannerManager;

public class PagoReservacionLand extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    public static TicketHeader waiterModel;
    public static Bitmap qrBitmap;
    public static List<PlaceAffiliation> affiliations = new ArrayList<>();
    /**
     * Static, so the last payment type received via IndexHolder outlives this instance; starts at
     * 1.
     */
    public static int payType = 1;
    private Toolbar toolbar;
    private ViewPager viewPager;
    String activityId;
    ProgressBar progressBar;
    PagosPagerAdapter pagerAdapter;
    String placeId;
    /**
     * True from an OrderGroup scan request until the next back press.
     */
    boolean scanning = false;
    String orderGroupId;
    /**
     * Created only on N900 devices; hideScan and openScann return early while it is null.
     */
    ScannerManager bsdWallet;
    TabLayout tabLayout;
    private String title;
    ProgressDialogHelper loadingDialog = new ProgressDialogHelper();
    /**
     * Number of the OrderGroup whose scan was requested last.
     */
    int scanTarget = 0;
    boolean pending = false;
    /**
     * Indexed by tab position in onCreate, so every tab the adapter creates needs an entry here.
     */
    private int[] tabIcons = {R.drawable.ic_contactos_solido, R.drawable.ic_account_white_24dp};
    /**
     * Start color of the next toolbar animation; onTabSelected replaces it after each animation
     * starts.
     */
    String selectedColor = "#FFFFFF";
    int tabState = 0;

    /**
     * Takes a color resource id, not a color value, and does nothing below API 21; after adjusting
     * window flags it paints both the status bar and the navigation bar.
     */
    private void applyStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setFlags(67108864, 67108864);
            Window window = getWindow();
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(ContextCompat.getColor(this, color));
            window.setNavigationBarColor(getResources().getColor(color));
        }
    }

    private void loadAffiliation(String placeId2) {
        CloudApi.getInstance().getPlaceInfo(placeId2, new PlaceInfoCallback(this));
    }

    /**
     * Posts the payment JSON for the stored place and order group; OrderSaveCallback handles the
     * reply while the loading dialog is up.
     */
    final void payOrder(String pagoJson) {
        this.loadingDialog.show(this, false);
        CloudApi.getInstance().payOrderGroup(this.placeId, this.orderGroupId, pagoJson, new OrderSaveCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayPedido(IndexHolder holder) {
        payType = holder.index;
    }

    /**
     * Runs two 1.3-second ARGB animations between the same two colors, one feeding each background
     * updater; Color.parseColor throws IllegalArgumentException for an unparsable string.
     */
    public void animateToolbarColor(String color) {
        Integer colorFrom = Color.parseColor(this.selectedColor);
        Integer colorTo = Color.parseColor(color);
        Integer colorFrom2 = Color.parseColor(this.selectedColor);
        Integer colorTo2 = Color.parseColor(color);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom2, colorTo2);
        colorAnimation.addUpdateListener(new PagoBackgroundUpdater(this));
        colorAnimation2.addUpdateListener(new PagoBackgroundColorUpdater(this));
        colorAnimation.setDuration(1300);
        colorAnimation.setStartDelay(0);
        colorAnimation.start();
        colorAnimation2.setDuration(1300);
        colorAnimation2.setStartDelay(0);
        colorAnimation2.start();
    }

    public void disconnectDevice() {
        this.bsdWallet.disconnectDevice(new PagoReservacionCloseCallback(this));
    }

    public void hideScan() {
        if (this.bsdWallet != null) {
            this.bsdWallet.stopScan(new ReservationScanStopCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards each result to every attached fragment so requests they started receive their
        // answers.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // While scanning, back only stops the scan; a second press then leaves.
        if (this.scanning) {
            hideScan();
            this.scanning = false;
            return;
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago_reservacion);
        // Orientation 0 is requested only when the session reports landscape mode.
        if (ProfileManager.getInstance().getSession().isLandscapeMode()) {
            setRequestedOrientation(0);
        }
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        this.progressBar = (ProgressBar) findViewById(R.id.progress_afiliation);
        try {
            // getExtras() must be non-null. A malformed moduleId or a missing key throws
            // JSONException, which is caught, leaving placeId and orderGroupId null and skipping
            // the fetch and the affiliation load.
            this.activityId = getIntent().getExtras().getString("activityId");
            this.title = getIntent().getExtras().getString("title");
            JSONObject moduleInfo = new JSONObject(getIntent().getExtras().getString("moduleId"));
            String placeId2 = moduleInfo.getString("placeId");
            String groupId = moduleInfo.getString("orderGroupId");
            // The fetch receives the ids as arguments, so it does not depend on the fields
            // assigned just after.
            launchFetch(placeId2, groupId);
            this.placeId = placeId2;
            this.orderGroupId = groupId;
            loadAffiliation(placeId2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.viewPager = (ViewPager) findViewById(R.id.pagerpagos);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.tabLayout.addTab(this.tabLayout.newTab().setIcon(R.drawable.ic_contactos_solido));
        this.tabLayout.setTabGravity(0);
        // Sized from the tab count at this moment, which is one.
        this.pagerAdapter = new PagosPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount());
        this.viewPager.setPageTransformer(false, new PagoPageTransformer(this));
        this.viewPager.setAdapter(this.pagerAdapter);
        // Linking the tabs to the pager replaces the tabs with ones built from the adapter, so
        // the titles and icons are set again afterward.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.addOnTabSelectedListener(this);
        // With one tab, only tabIcons[0] is used; the title from the extras labels it.
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            this.tabLayout.getTabAt(i).setText(this.title);
            this.tabLayout.getTabAt(i).setIcon(this.tabIcons[i]);
        }
        applyStatusBarColor(R.color.todo_blue_toolbar);
        // Without this, bsdWallet stays null and scan requests are ignored.
        if (AppUtils.isN900Device()) {
            this.bsdWallet = new ScannerManager(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onStart, which runs on every return to the foreground
        // and would otherwise register twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.isN900Device()) {
            // A new wallet object is built on every resume with WalletResponseHandler; no
            // reference to it is kept.
            new BSDn900Wallet(this, new WalletResponseHandler(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 1 animates to dark blue; position 0 animates to #3E6995 but stores #FFFFFF, so
        // the next animation starts from white.
        if (tab.getPosition() == 1) {
            this.tabState = 0;
            animateToolbarColor("#0d2541");
            this.selectedColor = "#0d2541";
            applyStatusBarColor(R.color.colorPrimaryDark);
        } else if (tab.getPosition() == 0) {
            this.tabState = 0;
            animateToolbarColor("#3E6995");
            this.selectedColor = "#FFFFFF";
            applyStatusBarColor(R.color.todo_blue_toolbar);
            tab.setText(this.title);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getPosition() == 1) {
            tab.setIcon(R.drawable.ic_account_outline_white_24dp);
        } else if (tab.getPosition() == 0) {
            tab.setText(this.title);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityUpdatedEvent e) {
        // Toasts only when the event is for this activity and its stored row is marked completed.
        if (this.activityId.equals(e.getActivityId()) && DatabaseHelper.getActivityTable().get(this.activityId).isCompleted()) {
            Toast.makeText(this, "Su cuenta ha sido cerrada con exito", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openScann(OrderGroup group) {
        // Scan requests are ignored on devices without the scanner.
        if (this.bsdWallet == null) {
            return;
        }
        this.scanning = true;
        this.scanTarget = group.getNumber();
        startScan();
    }

    public void startScan() {
        this.bsdWallet.connectDevice(new PagoReservacionLandCallback(this));
    }

    public void writeLog(final String msg) {
        // Posts the message to the UI thread so callbacks on other threads can log safely to
        // views.
        runOnUiThread(new LogWriteTask(this,msg));

    }


    public void writeResult(final String str) {
        runOnUiThread(new PrinterResultTask(this, str));
    }

    private void launchFetch(String placeId2, String activityId2) {
        // The second argument is the order-group id taken from moduleId.
        new CancelOrderThread(this, placeId2, activityId2).start();
    }

    void registerPayment(String body) {
        // Same flow as payOrder but registers the payment; TableChangeCallback handles the reply.
        this.loadingDialog.show(this, false);
        CloudApi.getInstance().registerOrderGroupPayment(this.placeId, this.orderGroupId, body, new TableChangeCallback(this));
    }
}
