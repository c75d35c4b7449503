/*
 * Runs the payment screen for one reservation's order group. onCreate reads placeId and
 * orderGroupId from the JSON in the "moduleId" extra, starts a background order sync and a
 * business-info request, and sets up a two-tab pager. EventBus events set the payment type and
 * open the scanner; the activity registers in onStart and unregisters in onDestroy. Payment calls
 * go through CloudApi with a PIN after a progress indicator is shown, and their results come back
 * through callback classes that hold this activity. Selecting a tab animates the colors and
 * switches the status bar color.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.drawable.ScannerManager;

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

public class PagoReservacion  extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    private ViewPager viewPager;
    private Toolbar toolbar;
    /**
     * Static, so every instance shares this list and it outlives the activity; nothing in this
     * class fills it.
     */
    public static List<PlaceAffiliation> affiliations = new ArrayList<>();
    PagosPagerAdapter pagerAdapter;
    String activityId;
    TabLayout tabLayout;
    ProgressBar progressBar;
    private String title;
    public static Bitmap logoBitmap;
    public static TicketHeader waiterModel;
    /**
     * Starts at 1 and is overwritten by each IndexHolder event, so other classes can read the last
     * chosen payment type without a reference to the activity.
     */
    public static int paymentType = 1;
    ScannerManager scanner;

    /**
     * On API 21 and above, the translucent flag is set and then cleared, and the
     * system-bar-background flag is added, which setStatusBarColor needs before it has any effect.
     * The status bar and the navigation bar get the same color. On older versions the method does
     * nothing.
     */
    private void applyStatusBarColor(int colorResourceId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, colorResourceId));
            window.setNavigationBarColor(getResources().getColor(colorResourceId));
        }
    }

    /**
     * Set in onCreate only after the JSON parses; requestPayment and sendPayment read these, so
     * both depend on that parse succeeding.
     */
    String placeId, orderGroupId;

    private void loadOrderInfo(String placeId) {
        // The response goes to BusinessInfoCallback, which keeps a reference to this activity.
        CloudApi.getInstance().getBusinessInfo(placeId, new BusinessInfoCallback(this));
    }

    private void startOrderSync(String placeId, String orderGroupId) {
        // Each call starts a new thread; onCreate calls this once per creation.
        new SendRequestThread(this, placeId, orderGroupId).start();
    }

    ProgressDialogHelper progressHelper = new ProgressDialogHelper();

    /**
     * The progress indicator is shown before joinAccount so it covers the whole request;
     * ReservationSwapCallback receives the outcome.
     */
    final void requestPayment(String pin){
        progressHelper.showProgress(this, false);
        CloudApi.getInstance().joinAccount(placeId, orderGroupId, pin, new ReservationSwapCallback(this));
    }

    void sendPayment(String pin) {
        progressHelper.showProgress(this, false);
        // Same pattern as requestPayment, but calls payAccount and hands the outcome to
        // ReservationChangeCallback.
        CloudApi.getInstance().payAccount(placeId, orderGroupId, pin, new ReservationChangeCallback(this));
    }

    /**
     * True while the scanner is open; onBackPressed checks it to close the scan instead of leaving
     * the screen.
     */
    boolean scanning = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayPedido(IndexHolder option) {
        paymentType = option.index;
    }

    int scanIndex = 0;
    boolean busy = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openScann(OrderGroup group) {
        // The scanner exists only on N900 devices.
        if (scanner == null) {
            return;
        }
        // Set before connecting, so a back press during the connection still stops the scan.
        scanning = true;
        // The group number is kept so the scan result can be tied to that order group.
        scanIndex = group.getNumber();
        startScan();
    }

    public void startScan(){
        scanner.connectDevice(new ReservationPrinterCallback(this));
    }

    public void writeLog(String message) {
        // Posted to the UI thread so scanner and printer callbacks can call this from background
        // threads.
        runOnUiThread(new ReservationLogRunnable(this, message));
    }

    public void writeResult(String message) {
        runOnUiThread(new ReservationResultRunnable(this, message));
    }

    public void hideScan() {
        // The scanner exists only on N900 devices, so on other devices this method does nothing.
        if (scanner != null) {
            scanner.stopScan(new ReservationDeviceCallback(this));
        }
    }

    public void disconnectDevice() {
        scanner.disconnectDevice(new PrinterResetCallback(this));
    }

    @Override
    public void onBackPressed() {
        // The first back press while scanning only stops the scan and clears the flag; the next
        // one leaves the screen.
        if (scanning) {
            hideScan();
            scanning = false;
        } else {
            super.onBackPressed();
            System.gc();
            Runtime.getRuntime().gc();
            finish();
        }
    }

    private int[] tabIcons = {
            R.drawable.ic_contactos_solido,
            R.drawable.ic_account_white_24dp
    };

    /**
     * Holds the start color of the next tab animation as a hex string, because animateTabColor
     * parses it again on every call.
     */
    String tabColor = "#FFFFFF";
    int currentTab = 0;

    /**
     * Builds two ArgbEvaluator animators over the same color pair, each lasting 1300 ms with no
     * delay and each with its own listener, and starts them together. For example, going from
     * "#FFFFFF" to "#3E6995" blends each channel from FF toward its target. tabColor is not
     * changed here; callers set it afterward.
     */
    public void animateTabColor(String colorTo) {
        Integer colorFrom = Color.parseColor(tabColor);
        Integer colorTo1 = Color.parseColor(colorTo);
        Integer colorFrom2 = Color.parseColor(tabColor);
        Integer colorTo2 = Color.parseColor(colorTo);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo1);
        ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(),colorFrom2, colorTo2);
        colorAnimation.addUpdateListener(new ReservationColorListener2(this));

        colorAnimation2.addUpdateListener(new ReservationColorListener(this));
        colorAnimation.setDuration(1300);
        colorAnimation.setStartDelay(0);

        colorAnimation.start();

        colorAnimation2.setDuration(1300);
        colorAnimation2.setStartDelay(0);
        colorAnimation2.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago_reservacion);
        // Landscape orientation is forced only when the current session reports support for it.
        boolean suportLandS = ProfileManager.getInstance().getSession().supportsLandscape();

        if (suportLandS)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        toolbar =  findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());

        progressBar = findViewById(R.id.progress_afiliation);
        try {
            activityId = getIntent().getExtras().getString("activityId");
            title = getIntent().getExtras().getString("title");
            // "moduleId" carries a JSON string with placeId and orderGroupId. If either key is
            // missing, the JSONException skips the sync, the field assignment and the info
            // request, and only prints the trace.
            JSONObject params = new JSONObject(getIntent().getExtras().getString("moduleId"));
            String placeId = params.getString("placeId");
            String orderGroupId = params.getString("orderGroupId");

            // The thread receives the ids as arguments, so it does not depend on the fields being
            // assigned after it.
            startOrderSync(placeId, orderGroupId);
            this.placeId = placeId;
            this.orderGroupId = orderGroupId;

            loadOrderInfo(placeId);
        } catch (JSONException js) {
            js.printStackTrace();
        }

        viewPager = findViewById(R.id.pagerpagos);
        tabLayout = findViewById(R.id.tab_layout);

        // The group and the individual payment tabs, so the adapter is built with a count of 2.
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_contactos_solido));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_account_white_24dp));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        pagerAdapter = new PagosPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setPageTransformer(false, new ScalePageTransformer(this));
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);

        for (int c = 0;c < tabLayout.getTabCount();c++){
            // The adapter rebuilt the tabs, so each gets the "title" extra and its icon again.
            tabLayout.getTabAt(c).setText(title);
            tabLayout.getTabAt(c).setIcon(tabIcons[c]);
        }

        applyStatusBarColor(R.color.todo_blue_toolbar);

        // ScannerManager is created only on N900 devices; hideScan checks for null for this
        // reason.
        if(AppUtils.isN900Device())
            // The scanner is only available on N900 devices
            scanner = new ScannerManager(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onStart. onStart runs each time the activity becomes
        // visible, but onDestroy runs once, which is why onStart checks isRegistered first.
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
    protected void onResume(){
        super.onResume();

        if (AppUtils.isN900Device())
            new BSDn900Wallet(this, new WalletResponseHandler(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Forwards the result to every attached fragment so fragments that started activities
        // through this activity still receive their results.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityUpdatedEvent event) {
        // The toast appears only when the event is for this screen's activityId and the stored
        // activity record is marked completed.
        if(activityId.equals(event.getActivityId()) && DatabaseHelper.getActivityTable().get(activityId).isCompleted())
            Toast.makeText(this, "Su cuenta ha sido cerrada con exito", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 1 moves to the dark color. Position 0 animates toward "#3E6995" and stores
        // it as tabColor, so the next animation starts from that color.
        if (tab.getPosition() == 1){
            currentTab = 0;
            animateTabColor("#0d2541");
            tabColor = "#0d2541";
            applyStatusBarColor(R.color.colorPrimaryDark);
        } else if (tab.getPosition() == 0){
            currentTab = 0;
            animateTabColor("#3E6995");
            tabColor = "#3E6995";
            applyStatusBarColor(R.color.todo_blue_toolbar);
            tab.setText(title);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getPosition() == 1){
            // Restores the outline icon when the second tab loses focus, and the first tab's title
            // is set again.
            tab.setIcon(R.drawable.ic_account_outline_white_24dp);
        } else if (tab.getPosition() == 0){
            tab.setText(title);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
