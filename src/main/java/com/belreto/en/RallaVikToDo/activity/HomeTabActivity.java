/*
 * Runs the home screen: a six-page pager with custom tab icons, a radial floating menu whose
 * buttons depend on the session role and the device, and a set of EventBus subscribers that open
 * screens, dialogs and network requests when events are posted. onCreate checks login and license
 * and sends the user to LoginActivity if either check fails. It then builds the tabs, picks the
 * starting page from intent extras and preferences, and acts on scan or pay extras. Subscribers
 * receive events from the first onStart until onDestroy unregisters them. Fields such as
 * progressDialog, scanPending, canOpenBusiness and businessPending carry state from a request to
 * the handler that finishes it. Network and device work runs on threads or callbacks that are
 * given this activity.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.drawable.ScannerManager;
import app.license.manager.AccessPermissions;
import app.license.manager.LicenseManager;
import app.model.IntBox;
import app.model.Placeholder;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.device.N900Device;
import com.belreto.en.RallaVikToDo.activity.adapters.MainPagerAdapter;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.application.ResultCodeMessages;
import com.belreto.en.RallaVikToDo.calendar.gmail.CalendarChangedReceiver;
import com.belreto.en.RallaVikToDo.calendar.outlook.LoginOutlook;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ActionCheckOutReceived;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.AlphaEvent;
import com.belreto.en.RallaVikToDo.events.ClearEvent;
import com.belreto.en.RallaVikToDo.events.ConnectEvent;
import com.belreto.en.RallaVikToDo.events.DeltaEvent;
import com.belreto.en.RallaVikToDo.events.NoteReceivedEvent;
import com.belreto.en.RallaVikToDo.events.DisconnectEvent;
import com.belreto.en.RallaVikToDo.events.DisplayEvent;
import com.belreto.en.RallaVikToDo.events.DoorQrEvent;
import com.belreto.en.RallaVikToDo.events.DoorQrRequested;
import com.belreto.en.RallaVikToDo.events.EnabledEvent;
import com.belreto.en.RallaVikToDo.events.FlagEvent;
import com.belreto.en.RallaVikToDo.events.InfoEvent;
import com.belreto.en.RallaVikToDo.events.PauseEvent;
import com.belreto.en.RallaVikToDo.events.RefreshEvent;
import com.belreto.en.RallaVikToDo.events.RefreshTabsEvent;
import com.belreto.en.RallaVikToDo.events.ResetEvent;
import com.belreto.en.RallaVikToDo.events.RetryEvent;
import com.belreto.en.RallaVikToDo.events.ScannerBadgeEvent;
import com.belreto.en.RallaVikToDo.events.StartEvent;
import com.belreto.en.RallaVikToDo.events.TitleEvent;
import com.belreto.en.RallaVikToDo.events.UrlEvent;
import com.belreto.en.RallaVikToDo.gasstations.BusinessActivity;
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper;
import com.belreto.en.RallaVikToDo.login.LoginActivity;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.NoteTypeCount;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.PagoReaderActivity;
import com.belreto.en.RallaVikToDo.pagos.events.BlankRecord;
import com.belreto.en.RallaVikToDo.pagos.events.DetailHolder;
import com.belreto.en.RallaVikToDo.pagos.data.Purchase;
import com.belreto.en.RallaVikToDo.personalized.PersonalizedFragment;
import com.belreto.en.RallaVikToDo.placestpv.ReservationActivityLand;
import com.belreto.en.RallaVikToDo.printer.PrinterHelper;
import com.belreto.en.RallaVikToDo.printer.ProgressTaskValeParking;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.PlacesActivity;
import com.belreto.en.RallaVikToDo.rallavik.events.PlaceHolder;
import com.belreto.en.RallaVikToDo.rallavik.events.PlaceUuidErrorEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.Operator;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID;
import com.belreto.en.RallaVikToDo.reminder.NotificationPromptHelper;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.en.RallaVikToDo.residentialareas.details.OrganizationRequest;
import com.belreto.en.RallaVikToDo.services.FloatingWidgetPanicService;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ActionChangedEvent;
import com.belreto.en.RallaVikToDo.ui.BottomSheetDialogValetParking;
import com.belreto.en.RallaVikToDo.ui.BottomSheetdialogRestaurantConfirmationFragment;
import com.belreto.en.RallaVikToDo.ui.BottomSheetdialogRestaurantFragment;
import com.belreto.en.RallaVikToDo.ui.BottomSheetdialogValet;
import com.belreto.en.RallaVikToDo.ui.BottomsheetdialogFragment;
import com.belreto.en.RallaVikToDo.ui.HomeResumeHelper;
import com.belreto.en.RallaVikToDo.ui.NewsFeedActivity;
import com.belreto.en.RallaVikToDo.ui.PickUpActivity;
import com.belreto.en.RallaVikToDo.ui.UiPlaceholder;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.version.VersionManager;
import com.belreto.en.RallaVikToDo.waiter.ClearActivityWorker;
import com.belreto.en.RallaVikToDo.waiter.model.OrderTemplate;
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;
import com.belreto.qbitsapp.todo.cams.R;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.newland.mtype.module.common.rfcard.RFCardModule;
import com.rallavik.license.view.NonSwipeableViewPager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import rjsv.floatingmenu.animation.enumerators.AnimationType;
import rjsv.floatingmenu.floatingmenubutton.FloatingMenuButton;
import rjsv.floatingmenu.floatingmenubutton.MovementStyle;

/**
 * Acting as its own tab listener lets each tab selection swap the tab icon, switch the toolbar
 * image and theme, and move the pager in one place.
 */
public class HomeTabActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    /**
     * Static so that the static openDefaultPlaces can change the page; it holds the pager of the
     * most recently created instance.
     */
    private static NonSwipeableViewPager viewPager;
    /**
     * Written by onTabSelected with the page just chosen, so other classes can read the current
     * tab without a reference to this activity.
     */
    public static int selectedTab = 1;
    private TabLayout tabLayout;
    /**
     * Static and reassigned whenever tab 1 is selected or unselected, so it always points at the
     * text view inside tab 1's current custom view; refreshCountBadge writes into it.
     */
    public static TextView badgeText;
    N900Device n900Device;
    /**
     * Guards AppUtils2.initializeOnce within one instance; being an instance field, it starts
     * false on every onCreate.
     */
    private boolean initialized = false;
    /**
     * One dialog slot shared by all requests: each starter overwrites it and result handlers
     * dismiss whatever it holds at that time.
     */
    ProgressDialog progressDialog = null;
    boolean scanStarted = false;
    ImageView agendaIcon;
    ImageView rallavikIcon;
    ImageView contactsIcon;
    ImageView customIcon;
    ImageView settingsIcon;
    ImageView homeIcon;
    /**
     * Upper bound for both width and height of every tab icon; setMaxHeight and setMaxWidth take
     * pixels.
     */
    int iconSize = 36;
    /**
     * Set from the "initqr" string extra in onCreate; it makes the scanner start after a delay.
     */
    private boolean openFromQr = false;
    /**
     * Read from the "initscaner" boolean extra; cleared in onUserLeaveHint.
     */
    private boolean openScanner = false;
    private boolean openPay = false;
    /**
     * Stored from the last ScannerBadgeEvent before the scanner is started.
     */
    String badgeCode;
    String badgeOwner;
    String badgeExtra;
    /**
     * Sent with every OrganizationRequest; startLocationSearch resets it to 0 before it asks for a
     * location.
     */
    long areaId;
    List<PolygonControlVisits> polygons = new ArrayList<>();
    AccessPermissions profile;
    HomeTabActivity homeActivity;
    private String goToTab = "false";
    ScannerManager scanner;

    Dialog updateDialog;
    /**
     * True while a scan flow is open; a back press or leaving the app then stops the scanner
     * instead of taking the normal action.
     */
    boolean scanPending = false;
    /**
     * Released and replaced on every playSound call, so only one clip plays at a time.
     */
    private MediaPlayer player = new MediaPlayer();
    String lastText;
    String roleName = "";
    String operatorLabel = "";
    RFCardModule rfCardModule;
    /**
     * Cleared once BusinessActivity has been started and set again in onRestart and
     * onUserLeaveHint, so that screen opens at most once per return to this activity.
     */
    private boolean canOpenBusiness = true;
    /**
     * Page index that applyTabTheme uses to pick the theme; set in onCreate and on each tab
     * selection.
     */
    int currentPosition = 0;
    /**
     * Set to false only in onCreate's page-6 branch; onResume calls HomeResumeHelper only after
     * that.
     */
    boolean firstLaunch = true;
    /**
     * Replaced with an empty list by loadAffiliations before each fetch; later passed to
     * ProgressTaskValeParking when a parking ticket is printed.
     */
    List<PlaceAffiliation> affiliations = new ArrayList<PlaceAffiliation>();
    ProgressDialogHelper gasStationUtil = new ProgressDialogHelper();
    CamsLayoutHelper visitHelper = new CamsLayoutHelper();
    Bitmap logo = null;
    boolean ready = false;
    String lastQuery = "", parkingType = "";
    FloatingMenuButton panicButton;
    /**
     * True only during the synchronous openBusinessIfAllowed call in initSearchPay, which stops
     * re-entry while that call runs.
     */
    boolean businessPending = false;

    /**
     * Shows a progress dialog the user cannot cancel, works out the host key, and then submits the
     * ticket on a new thread. If the groups table has a group with source 0 and that group has
     * contacts, visitHelper builds the key from those contacts. Otherwise the key is the current
     * user's JID. The result goes to TicketCreatedCallback.
     */
    final void generateTicket(String placeId, String activityId, String hour) {
        progressDialog = ProgressDialog.show(HomeTabActivity.this, "",
                getResources().getString(R.string.generandoticket), true, false);
        List<Group> groups = DatabaseHelper.getGroupsTable().getAllBySource(0);
        String anfitrion = "";
        ArrayList<Group> xmpps = new ArrayList<Group>();
        // If no group has source 0, xmpps stays the empty list created above, so the JID branch is
        // taken.
        if (groups.size() > 0) {
            xmpps = DatabaseHelper.getGroupsTable().getContactsByID(groups.get(0).getGroupId());
        }
        if (xmpps.size() > 0) {
            anfitrion = visitHelper.buildSyncKey(xmpps);
        } else {
            anfitrion = "" + ProfileManager.getInstance().getUser().getAccount().getJid();
        }
        // Stored on the activity, not passed to the runnable.
        parkingType = "Valetparking";
        TicketCreatedCallback callback = new TicketCreatedCallback(this, placeId, activityId);
        Thread t = new Thread(new PlaceSubmitRunnable(this, placeId, activityId, anfitrion, hour, callback));
        t.start();
    }

    /**
     * Builds the update prompt. The Dialog object is created once and reused, and the method
     * returns at once if the dialog is already showing, so repeated version checks never stack
     * prompts. Type 2 hides the dismiss button, so the only way out is the update button. Type 1
     * shows both buttons. The dialog ignores the back key and touches outside it.
     */
    private void showUpdateDialog(int type) {
        if (updateDialog == null) {
            updateDialog = new Dialog(HomeTabActivity.this, R.style.Theme_Dialog);
        }

        if (updateDialog.isShowing()) {
            return;
        }

        updateDialog.setContentView(R.layout.dialog_update_app);

        Button btnUpdate = (Button) updateDialog.findViewById(R.id.btAceptar);
        Button btnDismiss = (Button) updateDialog.findViewById(R.id.btCancel);

        btnUpdate.setOnClickListener(new UpdateClickListener(this));

        if(type == 2) {
            btnDismiss.setVisibility(View.GONE);
        }else{
            btnDismiss.setVisibility(View.VISIBLE);
        }

        btnDismiss.setOnClickListener(new DismissClickListener(this));

        // The current window attributes are copied first so that only width and height change; the
        // dialog then spans the full screen width and is as tall as its content.
        WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
        winParams.copyFrom(updateDialog.getWindow().getAttributes());
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);

        updateDialog.getWindow().setAttributes(winParams);
        updateDialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
        // A transparent background and zero dim let the layout draw its own shape without a grey
        // overlay on the screen behind it.
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.getWindow().setDimAmount(0.0f);
        updateDialog.show();
    }

    /**
     * Builds the screen only for a logged-in user with a license; in every other case the user is
     * sent to LoginActivity and this activity finishes. The whole body sits in one try block, so
     * an exception part way through is logged, scanPending is cleared, and the screen may be left
     * half built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The theme and window setup must come before super.onCreate and setContentView to
            // apply to the inflated views.
            setTheme(R.style.AppTheme);
            AppUtils2.setupWindow(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home_tab);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            panicButton = (FloatingMenuButton) findViewById(R.id.fab_panic);
            homeActivity = this;
            if (ApplicationSingleton.getInstance().isLoggedIn()) {
                AppUtils2.setupActivity(this);
                visitHelper.onAttachContext(this);
                // Only a null license redirects to login; an exception thrown by the check itself
                // is logged and setup carries on.
                try {
                    if (LicenseManager.getInstance().getLicense() == null) {
                        LoginActivity.start(this);
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e(e.getMessage());
                }
                startWorker();
                checkDevice();
                // Always true on a new instance, so initializeOnce runs on every onCreate.
                if (!initialized) {
                    AppUtils2.initializeOnce(this);
                    initialized = true;
                }
                appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
                // Accounts whose JID contains "rpiclient" are locked to landscape;
                // onScanerReceived also uses this JID test.
                if (ProfileManager.getInstance().getUser().getAccount().getJid().contains("rpiclient"))
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                AppPreferences.resetMessageCount();
                agendaIcon = new ImageView(this);
                rallavikIcon = new ImageView(this);
                customIcon = new ImageView(this);
                homeIcon = new ImageView(this);
                contactsIcon = new ImageView(this);
                settingsIcon = new ImageView(this);
                viewPager = (NonSwipeableViewPager) findViewById(R.id.pagerHome);
                tabLayout = (TabLayout) findViewById(R.id.tablayoutHome);
                // Six pages line up with the six tabs built below, in this order: home, agenda
                // with badge, rallavik, custom, contacts, settings. Swiping is disabled, so pages
                // change only through the tabs or setCurrentItem.
                MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), 6);
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.addOnTabSelectedListener(this);
                viewPager.disableSwipe();

                CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
                agendaIcon.setImageResource(R.drawable.ic_agenda_delineado);
                agendaIcon.setLayoutParams(params);
                agendaIcon.setMaxHeight(iconSize);
                agendaIcon.setMaxWidth(iconSize);
                rallavikIcon.setImageResource(R.drawable.rallavik_tabbar);
                rallavikIcon.setLayoutParams(params);
                rallavikIcon.setMaxHeight(iconSize);
                rallavikIcon.setMaxWidth(iconSize);
                customIcon.setImageResource(R.drawable.ic_custom_delineado);
                customIcon.setLayoutParams(params);
                customIcon.setMaxHeight(iconSize);
                customIcon.setMaxWidth(iconSize);
                contactsIcon.setImageResource(R.drawable.ic_contactos_delineado);
                contactsIcon.setLayoutParams(params);
                contactsIcon.setMaxHeight(iconSize);
                contactsIcon.setMaxWidth(iconSize);
                settingsIcon.setImageResource(R.drawable.ic_settings_outline_white);
                settingsIcon.setLayoutParams(params);
                settingsIcon.setMaxHeight(iconSize);
                settingsIcon.setMaxWidth(iconSize);

                tabLayout.getTabAt(4).setCustomView(contactsIcon);
                tabLayout.getTabAt(5).setCustomView(settingsIcon);
                homeIcon.setImageResource(R.drawable.ic_home);
                homeIcon.setLayoutParams(params);
                homeIcon.setMaxHeight(iconSize);
                homeIcon.setMaxWidth(iconSize);
                tabLayout.getTabAt(0).setCustomView(homeIcon);
                // Tab 1 uses an inflated layout, not a bare ImageView, so it can hold both an icon
                // and a count badge; the view ids come from the wallet library's R class.
                tabLayout.getTabAt(1).setCustomView(R.layout.layout_badge_tab);
                tabLayout.getTabAt(2).setCustomView(rallavikIcon);
                tabLayout.getTabAt(3).setCustomView(customIcon);
                View view = tabLayout.getTabAt(1).getCustomView();
                ImageView icon = (ImageView) view.findViewById(com.belreto.bsdn900wallet.R.id.image);
                icon.setBackgroundResource(R.drawable.ic_agenda_delineado);
                badgeText = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.text1);
                // Runs after badgeText has been bound to tab 1's view, which refreshCountBadge
                // needs.
                refreshCountBadge();
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                AppPreferences.setActivityIdFrom("");
                toolbar.setBackgroundResource(R.drawable.barra_arriba_sin_imagen);
                tabLayout.setBackgroundResource(R.drawable.barra_abajo);
                // Valet parking sessions load affiliations for the place whose id is the license
                // alarm's end time. Security-enabled sessions, and runner sessions on the N900
                // device, get the floating menu. All other sessions get neither.
                if (ProfileManager.getInstance().getSession().isValetParking()) {
                    loadAffiliations(String.valueOf(LicenseManager.getInstance().getLicense().getAlarm().getEndTime()));
                } else if (ProfileManager.getInstance().getSession().isSecurityEnabled()) {
                    setupFloatingMenu();
                } else if (AppUtils.isN900Device() & ProfileManager.getInstance().getSession().isRunner()) {
                    setupFloatingMenu();
                }
                // With the panic-button preference on, the in-screen button is shown and the
                // floating panic service is stopped; onDestroy starts the service again when this
                // screen goes away.
                if (AppPreferences.isButtonPanic()) {
                    panicButton.setVisibility(View.VISIBLE);
                    isServiceRunning(FloatingWidgetPanicService.class);
                    stopService(new Intent(this, FloatingWidgetPanicService.class));
                } else {
                    // Without the preference, visibility follows the role: hidden for valet
                    // parking on the N900, shown for security-enabled sessions and N900 runners,
                    // hidden otherwise.
                    if (AppUtils.isN900Device() && ProfileManager.getInstance().getSession().isValetParking()) {
                        panicButton.setVisibility(View.GONE);
                    } else if (ProfileManager.getInstance().getSession().isSecurityEnabled()) {
                        panicButton.setVisibility(View.VISIBLE);
                    } else if(AppUtils.isN900Device() & ProfileManager.getInstance().getSession().isRunner()) {
                        panicButton.setVisibility(View.VISIBLE);
                    }else{
                        panicButton.setVisibility(View.GONE);
                    }
                }
                if (AppPreferences.getHomeLayout().isEmpty()) {
                    AppPreferences.setHomeLayout(visitHelper.getDefaultHomeLayout());
                }
                applyToolbarImage();
                findViewById(R.id.toolbar_image).setOnClickListener(new DrawerHomeClickListener(this));
                // The default tab is the starting page; the extras and preferences below may
                // replace it.
                int num = visitHelper.getDefaultTabIndex();
                viewPager.setCurrentItem(num);
                currentPosition = num;
                applyTabTheme();
                // The to-do tab extra is read before the page is chosen, so a launch that asks for
                // it opens on that tab.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    goToTab = extras.getString("goToDoTab");
                    if (goToTab == null || goToTab.isEmpty()) {
                        goToTab = "false";
                    }
                }
                // Only the first matching case applies. Example: with "goToDoTab" = "true", page 1
                // opens and the flag is reset. Without it, a pending mobiliaria flag is consumed
                // once and also opens page 1. A saved page of 6 on the first launch keeps the
                // default tab and opens the default places screen on top.
                if (goToTab.equals("true")) {
                    viewPager.setCurrentItem(1);
                    goToTab = "false";
                } else if (AppPreferences.isMobiliaria()) {
                    AppPreferences.setMobiliaria(false);
                    viewPager.setCurrentItem(1);
                } else if (AppPreferences.getPageSelected() == 6 && firstLaunch) {
                    viewPager.setCurrentItem(visitHelper.getDefaultTabIndex());
                    firstLaunch = false;
                    openDefaultPlaces(this);
                } else {
                    // An order-kiosk session whose menu-home preference is set opens
                    // ReservationActivityLand. The place id is the license alarm's end time, the
                    // type is "ORDN", and the order preferences are reset to a fresh grouped order
                    // paid at the end.
                    if (ProfileManager.getInstance().getSession().isOrderKiosk()) {
                        if (AppPreferences.getMenuHome()) {
                            AppPreferences.setPlaceFlowers(0);
                            ArrayList<String> type = new ArrayList<String>();
                            type.add("ORDN");
                            Intent intent = new Intent(this, ReservationActivityLand.class);
                            intent.putExtra("coordenadas", "0,0");
                            intent.putExtra("placeId", "" + LicenseManager.getInstance().getLicense().getAlarm().getEndTime());
                            intent.putStringArrayListExtra("placetype", type);
                            intent.putExtra("origenAcces", 0);
                            intent.putExtra("type", "ORDN");
                            AppPreferences.setPayAtTheEnd(true);
                            AppPreferences.setOrderId("0");
                            AppPreferences.setDelivery("1");
                            AppPreferences.setTypePedido(1);
                            AppPreferences.setGroupable(true);
                            AppPreferences.setOrdersGroup("0");
                            AppPreferences.setOrderActivityId("");
                            startActivity(intent);
                        } else {
                            viewPager.setCurrentItem(AppPreferences.getPageSelected());
                        }
                    } else {
                        viewPager.setCurrentItem(AppPreferences.getPageSelected());
                    }
                }
                // The other extras are read after the page has been chosen.
                if (extras != null) {
                    // "initqr" is read as a string compared with "true", while "initscaner" and
                    // "pay" are booleans. When more than one is set, QR wins over the scanner, and
                    // the scanner wins over pay.
                    String extra = "";
                    extra = extras.getString("initqr", "false");
                    if (extra.equals("true")) {
                        openFromQr = true;
                    } else {
                        openFromQr = false;
                    }
                    openScanner = extras.getBoolean("initscaner", false);
                    openPay = extras.getBoolean("pay", false);

                    if (openFromQr) {
                        scanPending = true;
                        // The QR scan starts one second later through ScanRunnable; scanPending is
                        // set first so a back press in that gap still counts as leaving a scan.
                        new Handler().postDelayed(new ScanRunnable(this), 1000);
                    } else if (openScanner) {
                        openPickUp();
                    } else if (openPay && canOpenBusiness) {
                        // Calls the bus handler directly with a new AlphaEvent, so the same
                        // network and card checks apply as when the event is posted.
                        initSearchPay(new AlphaEvent());
                    }
                }
                // Runs last, after the pager, tabs and extras are in place; afterCreate is an
                // empty hook and checkVersion may show the update dialog.
                visitHelper.onActivityReady(this);
                afterCreate();
                checkVersion();
            } else {
                LoginActivity.start(this);
                finish();
            }
        } catch (Exception e) {
            scanPending = false;
            com.orhanobut.logger.Logger.e("HomeTabActivity: " + e.getMessage());
        }
    }

    /**
     * The new intent is not stored with setIntent, so getIntent() keeps returning the intent that
     * created this activity and the new extras are not acted on here.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Called from onCreate after the license check, so one request is queued for each activity
     * created on that device; WorkManager runs it off the main thread.
     */
    private void checkDevice() {
        // On the N900 terminal the local activities are cleared in the background.
        if (AppUtils.isN900Device())
            WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(ClearActivityWorker.class).build());
    }

    /**
     * Empty hook called at the end of onCreate's logged-in path.
     */
    public void afterCreate() {
    }

    /**
     * Runs on every onResume. For a logged-in user it asks CloudApi to delete the offline-user
     * record for the current JID; any exception is logged at debug level and ignored.
     */
    private void registerDevice() {
        try {
            if (ApplicationSingleton.getInstance().isLoggedIn()) {
                CloudApi.getInstance().deleteOfflineUser(ProfileManager.getInstance().getUser().getAccount().getJid());
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d(e.getMessage());
        }
    }

    // Residential area requests for the current user; each result goes to its own callback
    final void requestAreaAccess() {
        // The three area requests send the same OrganizationRequest (areaId plus the user's JID)
        // to the same endpoint and differ only in the callback that handles the reply.
        OrganizationRequest request = new OrganizationRequest(areaId,
                ProfileManager.getInstance().getUser().getAccount().getJid());
        CloudApi.getInstance().post("https://inbox.example/app/", true, request, new AreaAccessCallback(this));
    }

    final void requestAreaEntry() {
        OrganizationRequest request = new OrganizationRequest(areaId,
                ProfileManager.getInstance().getUser().getAccount().getJid());
        CloudApi.getInstance().post("https://inbox.example/app/", true, request, new MedicalCareCallback(this));
    }

    final void requestAreaExit() {
        OrganizationRequest request = new OrganizationRequest(areaId,
                ProfileManager.getInstance().getUser().getAccount().getJid());
        CloudApi.getInstance().post("https://inbox.example/app/", true, request, new RobberyCallback(this));
    }

    /**
     * Needs the wallet's n900Device and its printer, so the wallet must have been created through
     * initN900. The ticket carries the affiliations loaded earlier, the license alarm's end time
     * as the place id, and the QR text. The floating menu is closed afterwards.
     */
    final void printParkingTicket(String qr) {
        PrinterHelper.initWithPrinter(this, "1.0", "1", BSDn900Wallet.getInstance().n900Device.getPrinter());
        new ProgressTaskValeParking(this, false, affiliations, "" + LicenseManager.getInstance().getLicense().getAlarm().getEndTime(), qr).execute("");
        panicButton.closeMenu();
    }

    /**
     * Starts with an empty list so entries from an earlier fetch are never mixed in; the thread
     * asks for the four affiliation types in the comma-separated string.
     */
    private void loadAffiliations(String placeid) {
        affiliations = new ArrayList<PlaceAffiliation>();
        AffiliationTypesFetchThread st = new AffiliationTypesFetchThread(this, placeid, "PTP,ATP,PTE,ATE");
        st.start();
    }

    /**
     * Runs PushTokenThread in the background; exceptions that escape it go to UncaughtLogHandler
     * instead of the thread's default handler.
     */
    private void startWorker() {
        Thread t = new PushTokenThread(this);
        t.setUncaughtExceptionHandler(new UncaughtLogHandler(this));
        t.start();
    }

    /**
     * Configures the radial menu (full circle, 130 on the N900 device and 250 elsewhere) and
     * chooses one of three button sets. N900 valet parking gets a car icon whose main click opens
     * WorkGroupClickListener, with every sub-button hidden. An N900 runner gets only the runner
     * button. Every other session gets the security set: fire, stole, medical, plus plates for
     * guard, supervisor, administrator, resident or owner roles when security is enabled.
     */
    private void setupFloatingMenu() {
        profile = ProfileManager.getInstance().getSession();
        int radius = 250;
        if (!AppUtils.isN900Device()) {
            radius = 250;
        } else {
            radius = 130;
        }
        panicButton.setVisibility(View.VISIBLE);
        // Opening uses a 500 ms fast-out-slow-in animation with no lag between items, and closing
        // uses 200 ms; items fade and scale but do not rotate.
        panicButton.setStartAngle(0)
                .setEndAngle(360)
                .setRadius(radius)
                .setAnimationType(AnimationType.RADIAL)
                .setMovementStyle(MovementStyle.FREE);

        panicButton
                .getAnimationHandler()
                .setOpeningAnimationDuration(500)
                .setClosingAnimationDuration(200)
                .setLagBetweenItems(0)
                .setOpeningInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .setClosingInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator())
                .shouldFade(true)
                .shouldScale(true)
                .shouldRotate(false);
        if (AppUtils.isN900Device() && ProfileManager.getInstance().getSession().isValetParking()) {
            panicButton.setBackgroundResource(R.drawable.ic_carro_blue);
            panicButton.setOnClickListener(new WorkGroupClickListener(this));
            findViewById(R.id.fsub_button_fire).setVisibility(View.GONE);
            findViewById(R.id.fsub_button_stole).setVisibility(View.GONE);
            findViewById(R.id.fsub_button_medical).setVisibility(View.GONE);
            findViewById(R.id.fsub_button_plates).setVisibility(View.GONE);
            findViewById(R.id.fsub_button_print).setVisibility(View.GONE);
            findViewById(R.id.fsub_button_card).setVisibility(View.GONE);
            findViewById(R.id.fsub_button_link).setVisibility(View.GONE);
            findViewById(R.id.fsub_button_card).setOnClickListener(new HomeTabClickListener(this));
            findViewById(R.id.fsub_button_runner).setVisibility(View.GONE);
            findViewById(R.id.fsub_button_print).setOnClickListener(new GroupClickListener(this));
            findViewById(R.id.fsub_button_link).setOnClickListener(new ScanClickListener(this));
        } else {
            if (AppUtils.isN900Device() && ProfileManager.getInstance().getSession().isRunner()) {
                panicButton.setBackgroundResource(R.drawable.ic_carro_blue);
                findViewById(R.id.fsub_button_fire).setVisibility(View.GONE);
                findViewById(R.id.fsub_button_stole).setVisibility(View.GONE);
                findViewById(R.id.fsub_button_medical).setVisibility(View.GONE);
                findViewById(R.id.fsub_button_plates).setVisibility(View.GONE);
                findViewById(R.id.fsub_button_print).setVisibility(View.GONE);
                findViewById(R.id.fsub_button_link).setVisibility(View.GONE);
                findViewById(R.id.fsub_button_card).setVisibility(View.GONE);
                findViewById(R.id.fsub_button_runner).setOnClickListener(new ReservationClickListener(this));
            } else {
                findViewById(R.id.fsub_button_runner).setVisibility(View.GONE);
                findViewById(R.id.fsub_button_print).setVisibility(View.GONE);
                findViewById(R.id.fsub_button_link).setVisibility(View.GONE);
                findViewById(R.id.fsub_button_card).setVisibility(View.GONE);
                panicButton.setBackgroundResource(R.drawable.ic_security_home);
                findViewById(R.id.fsub_button_fire).setOnClickListener(new FirstTabClickListener(this));
                findViewById(R.id.fsub_button_stole).setOnClickListener(new SecondTabClickListener(this));
                findViewById(R.id.fsub_button_medical).setOnClickListener(new ThirdTabClickListener(this));
                if ((ProfileManager.getInstance().getSession().isGuard() || ProfileManager.getInstance().getSession().isSupervisor()
                        || ProfileManager.getInstance().getSession().isAdministrator() || ProfileManager.getInstance().getSession().isResident()
                        || ProfileManager.getInstance().getSession().isOwner()) && ProfileManager.getInstance().getSession().isSecurityEnabled()) {
                    findViewById(R.id.fsub_button_plates).setOnClickListener(new PlatesButtonClickListener(this));
                } else {
                    findViewById(R.id.fsub_button_plates).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens PickUpActivity only when the place table returns at least one entry for that anchor; a
     * null or empty result shows a toast.
     */
    private void openPickUp() {
        List<NoteTypeCount> places = DatabaseHelper.getPlaceTable().getByDistinctAnchorPonit("1", "34E2467E-69A6-4AB3-8EAF-A6EAD79EA4C3");
        if (places != null && places.size() > 0) {
            startActivity(new Intent(HomeTabActivity.this, PickUpActivity.class));
        } else {
            Toast.makeText(HomeTabActivity.this, "No cuenta con places", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static so it can be called with any Context. The values array from preferences holds [0] a
     * title list or category id, [1] a kind, and [2] a custom-view id. If that custom view exists
     * locally, kind "2" opens PersonalizedFragment and any other kind opens PlacesActivity with
     * the category id. If it does not exist, page 1 is saved and shown. Any exception, such as a
     * non-numeric values[0] in the PlacesActivity branch, is logged and nothing opens.
     */
    public static void openDefaultPlaces(Context act) {

        try {
            String[] values = AppPreferences.getTitleListAndIds();
            com.orhanobut.logger.Logger.d("Values; " + values[0] + " - " + values[1] + " - " + values[2]);
            if (DatabaseHelper.getCustomViewTable().get(values[2]) != null) {
                if (values[1].equals("2")) {
                    Intent i = new Intent(act, PersonalizedFragment.class);
                    i.putExtra("mTitleList", values[0]);
                    i.putExtra("INMOBILIARIA", "0");
                    i.putExtra("CUSTOMVIEW_ID", values[2]);
                    act.startActivity(i);
                } else {
                    Intent i = new Intent(act, PlacesActivity.class);
                    i.putExtra("categoryId", Integer.parseInt(values[0]));
                    i.putExtra("location", "0,0");
                    i.putExtra("name", "Disponibilidad");
                    i.putExtra("type", "COLO");
                    i.putExtra("banner", "");
                    i.putExtra("favoritos", false);
                    i.putExtra("colonos", true);
                    i.putExtra("showFav", true);
                    i.putExtra("CUSTOMVIEW_ID", values[2]);
                    act.startActivity(i);
                }
            } else {
                AppPreferences.setPageSelected(1);
                // Uses the static pager, which belongs to the most recently created
                // HomeTabActivity.
                viewPager.setCurrentItem(AppPreferences.getPageSelected());
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }

    /**
     * Static helpers that let other classes post tab events without holding this activity.
     */
    public static void postTabEvent(String tab) {
        DisplayEvent e = new DisplayEvent(tab);
        EventBus.getDefault().post(e);
    }

    public static void postRefreshEvent() {
        RefreshTabsEvent e = new RefreshTabsEvent();
        EventBus.getDefault().post(e);
    }

    public NonSwipeableViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Both hop to the UI thread, so scanner and wallet callbacks can call them from any thread.
     */
    public void writeLog(String value) {
        runOnUiThread(new LogMessageRunnable(this, value));
    }

    public void writeResult(String data) {
        runOnUiThread(new ScanResultHandler(this, data));
    }

    /**
     * visitState is not sent to the wallet; it is passed to CardResponseHandler for use when the
     * card data comes back.
     */
    public void requestCardInfo(int page, int visitState) {
        BSDn900Wallet.getInstance().getCardInfo(page, new CardResponseHandler(this, visitState));
    }

    /**
     * scanner is set only by startScan, so this must be called after it.
     */
    public void disconnectDevice() {
        scanner.disconnectDevice(new HomeTabFinishCallback(this));
    }

    /**
     * Safe to call before any scan because a null scanner is skipped; onBackPressed and
     * onUserLeaveHint rely on this.
     */
    public void hideScan() {
        if (scanner != null)
            scanner.stopScan(new PrinterCallback(this));
    }

    /**
     * Each call makes a new ScannerManager and replaces the stored one before connecting.
     */
    public void startScan() {
        scanner = new ScannerManager(this);
        scanner.connectDevice(new HomeTabLogCallback(this));
    }

    /**
     * The logo and customer bar are shown only on the home tab; onTabSelected calls
     * resetToolbarImage for every other tab.
     */
    private void applyToolbarImage() {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        visitHelper.showLogoAndBar((ImageView) findViewById(R.id.toolbar_image),
                findViewById(R.id.customerLayout), appBarLayout);
    }

    private void resetToolbarImage() {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        visitHelper.hideLogoAndBar((ImageView) findViewById(R.id.toolbar_image),
                findViewById(R.id.customerLayout), appBarLayout);
    }

    /**
     * The dialog cannot be cancelled, so only the Ok button, through DismissListener, closes it.
     */
    private void showTicketDialog(int img, String msg) {
        View view = getLayoutInflater().inflate(R.layout.dialog_ticket, null);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(false);
        dialog.setView(view);

        ImageView imageview = (ImageView) view.findViewById(R.id.img_ticket);
        imageview.setImageResource(img);
        TextView txtTicket = (TextView) view.findViewById(R.id.txt_ticket);
        txtTicket.setText(msg);

        dialog.setPositiveButton("Ok", new DismissListener(this));
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Checks the device location setting first. The progress dialog and a single fix are started
     * only while canOpenBusiness is true. LocationCallback receives bcCode before code, in that
     * order.
     */
    private void startLocationVisitCheck(String code, String bcCode) {
        if (!io.nlopez.smartlocation.SmartLocation.with(homeActivity).location().state().locationServicesEnabled()) {
            Toast.makeText(homeActivity, getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
        } else {
            if (canOpenBusiness) {
                progressDialog = new ProgressDialog(homeActivity);
                progressDialog.setMessage(homeActivity.getResources().getString(R.string.getubicacion)); // Setting Message
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show(); // Display Progress Dialog

                io.nlopez.smartlocation.SmartLocation.LocationControl gpsRequest = io.nlopez.smartlocation.SmartLocation.with(homeActivity).location();
                gpsRequest.oneFix();
                LocationCallback callback = new LocationCallback(this, bcCode, code);
                gpsRequest.start(callback);
            }
        }
    }

    /**
     * A resolvable Play Services error shows the library's dialog with request code 9000. An
     * unresolvable error finishes this activity. Both cases return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        9000).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Opens ReservationActivity with a fixed location, place id, place type and type 31; the
     * delivery options go through AppPreferences as one newline-separated string.
     */
    private void openReservation(String code) {
        Intent intent = new Intent(HomeTabActivity.this, ReservationActivity.class);
        intent.putExtra("coordenadas", "25.7439167,-100.2897392");
        intent.putExtra("placeId", "457");
        intent.putExtra("placetype", "0-1-0");
        intent.putExtra("origenAcces", 0);
        intent.putExtra("type", 31);
        AppPreferences.setDelivery("Consumo dentro del establecimiento\nRecoger pedido\nAutoservicio");
        startActivity(intent);
    }

    /**
     * Resets areaId and loads the visit polygons. If there are none, the incident place id is
     * cleared and a toast is shown without asking for a location. Otherwise one fix is requested
     * and LocationVisitListener receives requestType.
     */
    void startLocationSearch(int requestType) {
        if (!io.nlopez.smartlocation.SmartLocation.with(homeActivity).location().state().locationServicesEnabled()) {
            Toast.makeText(homeActivity, getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
        } else {
            areaId = 0;
            polygons = UtilActivity.INSTANCE.initPoligonsVisi();
            if (polygons.size() > 0) {
                progressDialog = new ProgressDialog(homeActivity);
                progressDialog.setMessage(homeActivity.getResources().getString(R.string.getubicacion)); // Setting Message
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show(); // Display Progress Dialog

                io.nlopez.smartlocation.SmartLocation.LocationControl gpsRequest = io.nlopez.smartlocation.SmartLocation.with(homeActivity).location();
                gpsRequest.oneFix();
                LocationVisitListener callback = new LocationVisitListener(this, requestType);
                gpsRequest.start(callback);
            } else {
                AppPreferences.setPlaceIncidentId("");
                Toast.makeText(this, getString(R.string.not_places), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The order settings travel through AppPreferences, not extras, and are written from the
     * template before startActivity; only location, place, type and the client flag go in the
     * intent.
     */
    void openWaiterReservation(OrderTemplate orderTemplate) {
        AppPreferences.setPlaceFlowers(0);
        ArrayList<String> type = new ArrayList<String>();
        type.add("ORDN");
        Intent intent = new Intent(this, ReservationActivity.class);
        intent.putExtra("coordenadas", "0.0,0.0");
        intent.putExtra("placeId", orderTemplate.getPlaceId());
        intent.putStringArrayListExtra("placetype", type);
        intent.putExtra("origenAcces", 0);
        intent.putExtra("type", "ORDN");
        intent.putExtra("isClient", true);
        AppPreferences.setPayAtTheEnd(true);
        AppPreferences.setOrderId(orderTemplate.getClienteId());
        AppPreferences.setDelivery(orderTemplate.getDeliveryId());
        AppPreferences.setTypePedido(1);
        AppPreferences.setGroupable(true);
        AppPreferences.setOrdersGroup(orderTemplate.getOrderTemplateId());
        AppPreferences.setOrderActivityId(orderTemplate.getMenuGroupId());
        AppPreferences.setPlaceMesa(orderTemplate.getTableId());
        startActivity(intent);
    }

    /**
     * The reference-number input goes to WaiterDialogListener together with the template it
     * belongs to.
     */
    void askReferenceNumber(OrderTemplate orderTemplate) {
        AppUtils.showInputDialog(this, new WaiterDialogListener(this, orderTemplate), false, "Agregue numero de referencia");
    }

    /**
     * Same order setup as openWaiterReservation, but the location, pay-at-end, groupable, group
     * and activity values come from the place returned by the server, and the order id is "0".
     */
    void openPlaceReservation(PlaceByUUID p) {
        AppPreferences.setPlaceFlowers(0);
        ArrayList<String> type = new ArrayList<String>();
        type.add("ORDN");
        Intent intent = new Intent(this, ReservationActivity.class);
        intent.putExtra("coordenadas", p.getGeolocation());
        intent.putExtra("placeId", p.getPlaceId());
        intent.putStringArrayListExtra("placetype", type);
        intent.putExtra("origenAcces", 0);
        intent.putExtra("type", "ORDN");
        AppPreferences.setPayAtTheEnd(p.isPayAtTheEnd());
        AppPreferences.setOrderId("0");
        AppPreferences.setDelivery("Consumo dentro del establecimiento");
        AppPreferences.setTypePedido(1);
        AppPreferences.setGroupable(p.isGroupable());
        AppPreferences.setOrdersGroup(p.getOrdersGroup());
        AppPreferences.setOrderActivityId(p.getActivityId());
        startActivity(intent);
    }

    /**
     * roleName is set to "Revisor" first because item 0 is shown checked; pressing OK without
     * tapping an item still has a value. DialogActionListener gets the status, code, place id and
     * metadata to act on OK.
     */
    final void showRoleDialog(String placeId, String pMetadata, String code, boolean status) {
        roleName = "Revisor";
        final String[] choiceItems = {"Revisor", "Supervisor"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Seleccione una opcion");
        dialog.setSingleChoiceItems(choiceItems, 0, new DialogChoiceListener(this, choiceItems));

        // Set up the buttons
        dialog.setPositiveButton("OK", new DialogActionListener(this, status, code, placeId, pMetadata));
        dialog.setNegativeButton("Cancel", new DialogDismissListener(this));
        AlertDialog alert = dialog.create();
        alert.show();
    }

    void checkInByCode(String code, boolean type) {
        Calendar calendar = new GregorianCalendar();
        Date trialTime = new Date();
        calendar.setTime(trialTime);
        String selectedDate = "";
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        format1.setCalendar(calendar);
        selectedDate = format1.format(calendar.getTime());
        // check if the code exists in the activity extra data
        String formattedQR = selectedDate + code;
        ActivityExtraData aed4 = DatabaseHelper.getActivityExtraDataTable().getByExtrada2(formattedQR);
        if (aed4 != null && aed4.getActivityId() != null) {
            boolean isCompleted = DatabaseHelper.getActivityTable().get(aed4.getActivityId()).isCompleted();
            if (!isCompleted) {
                String[] data = aed4.getExtraData1().split("\\|");
                String pMetadata = data[2];
                String formatt = "todo:113|" + data[1] + "|" + data[2] + "|1|1";
                ActivityExtraData aed3 = DatabaseHelper.getActivityExtraDataTable().getByExtrada1Disable(formatt);
                UtilActivity.INSTANCE.getDialogVisitCheckOut(data[1], aed4.getActivityId(), pMetadata, this, formattedQR, aed3.getActivityId(), type);
            } else
                Toast.makeText(this, getString(R.string.invalid_code), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.invalid_code), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a wait dialog that cannot be cancelled; PlacesCallback receives the visit info.
     */
    public void fetchVisitInfo(String visitId) {
        progressDialog = ProgressDialog.show(this, "",
                getString(R.string.title_progres_espere), true, false);
        CloudApi.getInstance().getVisitInfo(visitId, new PlacesCallback(this));
    }

    final void checkOutByVisitCode(String activityId, String aed, String idQr, boolean initProfile) {
        Activity cancelled = DatabaseHelper.getActivityTable().get(activityId);
        if (cancelled != null) {
            String startDateCancelled = DateHelper.convertWithTimezoneOffset(cancelled.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Calendar currentDate = Calendar.getInstance();
            String year = String.valueOf(currentDate.get(Calendar.YEAR));
            String month = String.valueOf(currentDate.get(Calendar.MONTH) + 1);
            String day = String.valueOf(currentDate.get(Calendar.DAY_OF_MONTH));

            Date startDateC = null, currentDateC = null;
            try {
                startDateC = sdf.parse(startDateCancelled);
                currentDateC = sdf.parse(year + "-" + month + "-" + day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (currentDateC.equals(startDateC)) {
                String formatt = "todo:113|" + activityId + "|" + aed + "|1|1";
                ActivityExtraData aed2 = DatabaseHelper.getActivityExtraDataTable().getByExtrada1Disable(formatt);
                if (DatabaseHelper.getActivityTable().get(aed2.getActivityId()).isCompleted()) {
                    ActivityExtraData aed3 = DatabaseHelper.getActivityExtraDataTable().getByExtrada1(idQr);
                    if (!DatabaseHelper.getActivityTable().get(aed3.getActivityId()).isCompleted()) {
                        String pMetadata = aed3.getExtraData1().split("\\|")[2];
                        UtilActivity.INSTANCE.getDialogVisitCheckOut(activityId, aed3.getActivityId(), pMetadata, this, aed3.getExtraData2(), aed2.getActivityId(), initProfile);
                    } else {
                        Toast.makeText(this, getString(R.string.invalid_code), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.not_chekIn), Toast.LENGTH_SHORT).show();
                }
            } else {
                String person = DateHelper.convertWithTimezoneOffset(cancelled.getStartDate(), "EE, MMM dd, yyyy");
                String message = String.format(getString(R.string.code_valid), person);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(HomeTabActivity.this,
                    "No existe esta visita",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * NetworkCallThread takes this activity and the data string; initTicket shows a progress
     * dialog before calling this.
     */
    public void syncWithServer(String t_write) {
        new NetworkCallThread(this, t_write).start();
    }

    /**
     * Only update types 1 and 2 show the dialog, and its buttons depend on the type; other types
     * and any exception, which is logged, leave the screen unchanged.
     */
    public void checkVersionOutdated() {
        try {
            if (VersionManager.Companion.isAppOutdated(this)) {
                int type = VersionManager.Companion.getUpdateType();
                if (type == 1 || type == 2) {
                    showUpdateDialog(type);
                }
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }

    /**
     * Matches running services by fully qualified class name against the list from
     * ActivityManager.getRunningServices.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void fetchPlaceInfo(String placeId) {
        CloudApi.getInstance().getMenuLocation(placeId, new PlaceUuidCallback(this));
    }

    /**
     * OrderCallback gets the zone id as well as the reply.
     */
    final void sendOperatorAccess(String zoneId) {
        CloudApi.getInstance().getOrders(zoneId, new OrderCallback(this, zoneId));
    }

    /**
     * Needs Wi-Fi or mobile data. On the N900 device it opens PagoReaderActivity only when the
     * session can charge. Elsewhere at least one stored card is needed, and openBusinessIfAllowed
     * then checks location and canOpenBusiness before opening BusinessActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initSearchPay(AlphaEvent alpha) {
        if (AppUtils2.isWifiConnected(this) || AppUtils2.isMobileConnected(this)) {
            if (AppUtils.isN900Device()) {
                if (ProfileManager.getInstance().getSession().canCharge()) {
                    Intent intent = new Intent(this, PagoReaderActivity.class);
                    startActivity(intent);
                }
            } else {

                if (DatabaseHelper.getBovedaCardTable().getAll().size() > 0) {
                    if (!businessPending) {
                        businessPending = true;
                        openBusinessIfAllowed();
                        businessPending = false;
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.nocards), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A true flag restarts the screen by finishing it and launching the same intent again, which
     * runs onCreate from scratch. Otherwise it applies the panic-button visibility rules from
     * onCreate; here the runner case does not need the N900 device. Exceptions are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setShowButtonInit(FlagEvent flag) {
        try {
            if (flag.flag) {
                finish();
                startActivity(getIntent());
            } else if (AppPreferences.isButtonPanic()) {
                panicButton.setVisibility(View.VISIBLE);
                if (isServiceRunning(FloatingWidgetPanicService.class))
                    stopService(new Intent(this, FloatingWidgetPanicService.class));
            } else {
                if (AppUtils.isN900Device() && ProfileManager.getInstance().getSession().isValetParking()) {
                    panicButton.setVisibility(View.GONE);
                } else if (ProfileManager.getInstance().getSession().isSecurityEnabled()) {
                    panicButton.setVisibility(View.VISIBLE);
                } else if (ProfileManager.getInstance().getSession().isRunner()) {
                    panicButton.setVisibility(View.VISIBLE);
                } else {
                    panicButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * A DisconnectEvent opens the favorites list in PlacesActivity, with its type taken from
     * visitHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initFavoritos(DisconnectEvent disconnect) {
        Intent i = new Intent(this, PlacesActivity.class);
        i.putExtra("name", "Favortitos");
        i.putExtra("type", visitHelper.getFavoritesType());
        i.putExtra("banner", "");
        i.putExtra("favoritos", true);
        i.putExtra("showFav", false);
        startActivity(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCuponera(ConnectEvent connect) {
        UtilActivity.INSTANCE.showDialog(this, "Proximamente", 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initNews(RetryEvent retry) {
        Intent intent = new Intent(this, NewsFeedActivity.class);
        startActivity(intent);
    }

    /**
     * enabled = true hides the floating menu and false shows it; the menu is closed first either
     * way so no open items remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initPanicButton(EnabledEvent enabled) {
        if (enabled.enabled) {
            panicButton.closeMenu();
            panicButton.setVisibility(View.GONE);
        } else {
            panicButton.closeMenu();
            panicButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters from the bus. If the panic preference is on and the floating service is not
     * running, starts it to replace the in-screen button that onCreate showed after stopping the
     * service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            if (AppPreferences.isButtonPanic() && !isServiceRunning(FloatingWidgetPanicService.class)) {
                startService(new Intent(this, FloatingWidgetPanicService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The locale is forced to English unless the language preference is set, in which case the
     * device's language and country are used. The isRegistered check matters because onStart runs
     * on every return to the foreground, and EventBus throws if the same subscriber registers
     * twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!AppPreferences.isLanguage()) {
            setLocale("en", "");
        } else {
            setLocale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshActivityBadge();
    }

    /**
     * Runs only when the activity comes back from stopped. It re-enables BusinessActivity,
     * re-creates the wallet for N900 valet parking, checks the version again, and hands the
     * context back to visitHelper.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        canOpenBusiness = true;
        if (ProfileManager.getInstance().getSession().isValetParking() && AppUtils.isN900Device())
            initN900();
        checkVersion();
        visitHelper.onResumeContext(this);
    }

    /**
     * Marks the XMPP connection as foreground, may show the notification prompt, and hides any
     * open soft keyboard. It also calls registerDevice, calls HomeResumeHelper once firstLaunch is
     * cleared, updates the launcher badge and checks Play Services. A failure in any step is
     * logged and skips the rest.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            ConnectionManager.getInstance().setInBackground(false);
            ApplicationSingleton.getInstance().notifyResumed();
            NotificationPromptHelper.showNotificationPrompt(this, getResources().getString(R.string.notification), 1);
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            registerDevice();
            if (!firstLaunch) {
                HomeResumeHelper.onResume(this);
            }
            refreshActivityBadge();
            checkPlayServices();
        } catch (Exception e) {
            e.printStackTrace();
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }

    /**
     * While a scan is pending, the first back press only stops the scanner and stays on this
     * screen; the next one leaves normally.
     */
    @Override
    public void onBackPressed() {
        if (scanPending) {
            hideScan();
            scanPending = false;
        } else {
            super.onBackPressed();
            scanPending = false;
        }
    }

    /**
     * Called when the user leaves with Home. It stops a pending scan and clears the scanner and
     * pay launch flags. It also re-enables BusinessActivity so it can open again on return.
     */
    @Override
    protected void onUserLeaveHint() {
        try {
            if (scanPending) {
                hideScan();
                scanPending = false;
            }
            openScanner = false;
            openPay = false;
            canOpenBusiness = true;
            com.orhanobut.logger.Logger.d("onUserLeaveHint", "Home button pressed");
        } catch (Exception e) {
            scanPending = false;
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Passing 0 for both animations turns off the transition when this screen pauses.
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The valet parking sound plays only for valet parking sessions whose entry/exit preference is
     * off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void action(ActionCheckOutReceived objectRequest) {
        if (ProfileManager.getInstance().getSession().isValetParking() && !AppPreferences.isEntryExit()) {
            playSound(R.raw.valet_parking);
        }
    }

    /**
     * Frees the previous MediaPlayer before creating a new one for resId, so repeated sounds do
     * not keep old players open; the player from the field initializer is released on the first
     * call.
     */
    private void playSound(int resId) {
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(HomeTabActivity.this, resId);
        player.start();
    }

    /**
     * Keeps the code, owner and extra of the event and marks the scan as started and pending
     * before connecting the scanner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initScannerBadgeAction(ScannerBadgeEvent obj) {
        badgeCode = obj.code;
        badgeOwner = obj.owner;
        badgeExtra = obj.extra;
        scanStarted = true;
        scanPending = true;
        startScan();
    }

    /**
     * Sends three events for the received code: an ActionChangedEvent whose JSON array is
     * ["badgeupdate", code], an ActivityUpdatedEvent with an empty date, and a TitleEvent. It then
     * updates the launcher badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(final NoteReceivedEvent payload) {
        JSONArray arr = new JSONArray();
        arr.put("badgeupdate");
        arr.put(payload.getCode());
        ActionChangedEvent ev = new ActionChangedEvent(arr.toString());
        EventBus.getDefault().post(ev);
        EventBus.getDefault().post(new ActivityUpdatedEvent(payload.getCode(), ""));
        EventBus.getDefault().post(new TitleEvent(payload.getCode()));
        refreshActivityBadge();
    }

    /**
     * The dialog shown here stays up until another handler, such as veryAcces or resulTicket,
     * dismisses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initTicket(UrlEvent url) {
        progressDialog = ProgressDialog.show(this, "",
                getString(R.string.title_progres_espere), true, false);
        final String data = url.url;
        syncWithServer(data);
    }

    /**
     * Dismisses any progress dialog that is still showing and reports no access.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void veryAcces(RefreshEvent refresh) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        String msg = "Sin acceso";
        UtilActivity.INSTANCE.showDialog(this, msg, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CreateReservation(ClearEvent clear) {
        String code = "";
        openReservation(code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsg(final StartEvent objectRequest) {
        ApplicationSingleton.getInstance().showMessage(getResources().getString(R.string.login_message_no_license_found));
    }

    /**
     * Dismisses progressDialog without a null check, so it assumes a request shown through that
     * field led here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void veryAcces(PauseEvent objectRequest) {
        progressDialog.dismiss();
        String msg = "Algo anda mal";
        UtilActivity.INSTANCE.showDialog(this, msg, 1);
    }

    /**
     * On success the dialog shows the returned token, otherwise the returned title; both go
     * through dialogQrRooms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void veryAcces(DoorQrEvent objectRequest) {
        progressDialog.dismiss();
        if (objectRequest.getRequest().getOperationSuccessful()) {
            UtilActivity.INSTANCE.dialogQrRooms(this, objectRequest.getRequest().getToken());
        } else {
            UtilActivity.INSTANCE.dialogQrRooms(this, objectRequest.getRequest().getTitle());
        }
    }

    /**
     * Both branches show the title, so the success flag does not change what the user sees.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void veryAcces(DoorQrRequested objectRequest) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (objectRequest.getRequest().getOperationSuccessful()) {
            UtilActivity.INSTANCE.showDialog(this, objectRequest.getRequest().getTitle(), 1);
        } else {
            UtilActivity.INSTANCE.showDialog(this, objectRequest.getRequest().getTitle(), 1);
        }
    }

    /**
     * Fetches fiscal data for the purchase's place; PaymentCallback receives both the reply and
     * the purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printPurchaseResponse(final DetailHolder objectRequest) {
        try {
            Purchase p = objectRequest.detail;
            CloudApi.getInstance().getFiscalData(p.getPlaceId(), new PaymentCallback(this, p));
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("PrintTPV", e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void savePurchaseResponseFailed(BlankRecord objectRequest) {
        Toast.makeText(this, "Algo salio mal", Toast.LENGTH_SHORT).show();
    }

    /**
     * A value of 1 means success and shows the OK image and sound; any other value shows the
     * denied image and error sound. In both cases the text comes from ResultCodeMessages for that
     * value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resulTicket(final IntBox objectRequest) {
        progressDialog.dismiss();
        if (objectRequest.value == 1) {
            int type = R.drawable.acces_ok;
            playSound(R.raw.sound_ok);
            String msg = getString(ResultCodeMessages.getCodeMessageResource(objectRequest.value));
            showTicketDialog(type, msg);
        } else {
            int type = R.drawable.acces_negado;
            playSound(R.raw.sound_error_);
            String msg = getString(ResultCodeMessages.getCodeMessageResource(objectRequest.value));
            showTicketDialog(type, msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resulTicket(Placeholder response) {
        progressDialog.dismiss();
        String msg = getString(R.string.error_ticket);
        UtilActivity.INSTANCE.showDialog(HomeTabActivity.this, msg, 1);

    }

    /**
     * A DeltaEvent simply closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newVersion(DeltaEvent v) {
        finish();
    }

    /**
     * For "rpiclient" accounts it shows a wait dialog and sends the profile on a
     * ProfileSendThread, with no network check here. Every other account needs Wi-Fi or mobile
     * data and starts the scanner with scanPending set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanerReceived(UiPlaceholder v) {
        if(ProfileManager.getInstance().getUser().getAccount().getJid().contains("rpiclient")) {
            progressDialog = ProgressDialog.show(this, "",
                    getString(R.string.title_progres_espere), true, false);
            ProfileSendThread i = new ProfileSendThread(this);
            i.start();
        }else{
            if (AppUtils2.isWifiConnected(this) || AppUtils2.isMobileConnected(this)) {
                scanPending = true;
                startScan();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Marks an unread activity as read only once: the in-memory info, the database row, the count
     * badge, a marker sent through visitHelper, and an ActivityUpdatedEvent. It then opens the
     * detail sheet for the activity. If the activity is not in the local table, it returns after
     * that check and nothing opens. A text-notes value of the string "null" is treated as no
     * notes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskSelected(InfoEvent event) {
        final ActivityDetail info = event.getInfo();
        Activity activity = DatabaseHelper.getActivityTable().get(event.getInfo().getActivityID());
        if (activity != null && !activity.isWasRead()) {
            info.setWasRead(true);
            DatabaseHelper.getActivityTable().updateActivityWasReadByID(activity.getActivityID());
            refreshCountBadge();
            try {
                // A failed marker send is logged and reported to Crashlytics but does not stop the
                // sheet from opening.
                visitHelper.sendMarkerSafely(HomeTabActivity.this, info.getActivityTypeString(), info.getActivityID(), 4, 1, false);
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e.getMessage());
                Crashlytics.logException(e);
            }
            ActivityUpdatedEvent event2 = new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate());
            EventBus.getDefault().post(event2);
        }
        if (activity == null)
            return;
        String notes = "";
        if (activity.getTextNotes() != null && !activity.getTextNotes().equals("null"))
            notes = activity.getTextNotes();

        // Picks the sheet by module id first, then by category id. The specialised sheets all
        // receive the same five-item array: title, description, internal module id, activity id,
        // completed flag.
        if (activity.getModuleID().equals("107BA1EF-H186-6A82-C593-88B73153D58C")) {
            JSONArray arr = new JSONArray();
            arr.put(info.getTitle());
            arr.put(info.getDescriptionToShow());
            arr.put(info.getInternalModuleID());
            arr.put(info.getActivityID());
            arr.put(info.isCompleted());
            final BottomSheetdialogRestaurantFragment bottomSheetDialog = BottomSheetdialogRestaurantFragment.Companion.newInstance(arr.toString());
            bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        } else if (activity.getModuleID().equals("507CA1EF-H671-0A82-C593-66B65876D91Q")) {
            JSONArray arr = new JSONArray();
            arr.put(info.getTitle());
            arr.put(info.getDescriptionToShow());
            arr.put(info.getInternalModuleID());
            arr.put(info.getActivityID());
            arr.put(info.isCompleted());
            final BottomSheetdialogRestaurantConfirmationFragment bottomSheetDialog = BottomSheetdialogRestaurantConfirmationFragment.ConfirmationFactory.newInstance(arr.toString());
            bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        } else if (activity.getCategoryID().equals("14178325-9E4E-4251-ADE9-1922872E89F0") &&
                LicenseManager.getInstance().getLicense().getAlarm().getEndTime() == 1000L) {
            JSONArray arr = new JSONArray();
            arr.put(info.getTitle());
            arr.put(info.getDescriptionToShow());
            arr.put(info.getInternalModuleID());
            arr.put(info.getActivityID());
            arr.put(info.isCompleted());
            final CamsLayoutHelper postIncidentHelper = new CamsLayoutHelper();
            postIncidentHelper.onArrayResponse(1, arr, getSupportFragmentManager());
        } else if (activity.getCategoryID().equals("14178325-9E4E-4251-ADE9-1922872E89F0")) {
            JSONArray arr = new JSONArray();
            arr.put(info.getTitle());
            arr.put(info.getDescriptionToShow());
            arr.put(info.getInternalModuleID());
            arr.put(info.getActivityID());
            arr.put(info.isCompleted());
            final CamsLayoutHelper postIncidentHelper = new CamsLayoutHelper();
            postIncidentHelper.onArrayResponse(2, arr, getSupportFragmentManager());
        } else if (activity.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C")) {
            JSONArray arr = new JSONArray();
            arr.put(info.getTitle());
            arr.put(info.getDescriptionToShow());
            arr.put(info.getInternalModuleID());
            arr.put(info.getActivityID());
            arr.put(info.isCompleted());
            // The valet category uses the parking sheet for valet parking sessions and the general
            // valet sheet for others.
            if (ProfileManager.getInstance().getSession().isValetParking()) {
                final BottomSheetDialogValetParking bottomSheetDialog = BottomSheetDialogValetParking.ValetFactory.newInstance(arr.toString());
                bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
            } else {
                final BottomSheetdialogValet bottomSheetDialog = BottomSheetdialogValet.Companion.newInstance(arr.toString());
                bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
            }
        } else {
            // The generic sheet reads its fields by position, so the order of these puts must
            // match BottomsheetdialogFragment. An empty activity type string becomes "NO APLICA".
            final JSONArray arr = new JSONArray();
            arr.put(info.getTitle());
            arr.put(info.getStartDate());
            arr.put(info.getEndDate());
            arr.put((info.getDescriptionToShow() + "\n" + notes));
            arr.put(info.getActivityType());
            arr.put(info.getActivityID());
            arr.put(info.isCompleted());
            arr.put(info.isAllDay());
            if (info.getActivityTypeString() != null && !info.getActivityTypeString().isEmpty())
                arr.put(info.getActivityTypeString());
            else
                arr.put("NO APLICA");
            arr.put(info.getPriority());
            final BottomsheetdialogFragment bottomSheetDialog = BottomsheetdialogFragment.newInstance(arr.toString(), "normal");
            bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        }
        // The read receipt is skipped for one activity type only.
        if (!"C4E560BB-C52E-78B2-803C-73B3E16AffE4".equals(info.getActivityTypeString())) {
            XmppChatManager.getInstance().onMessageStatusChanged(info.getActivityID(), "displayed");
        }
    }

    /**
     * Dismisses any progress dialog and shows the error text carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placesUUID(PlaceUuidErrorEvent placeHolder) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        UtilActivity.INSTANCE.showDialog(this, placeHolder.text, 1);
    }

    /**
     * Waiters open the order when the place's activity id exists in the local table, or, with no
     * activity id, when the table's operator JID is their own; otherwise they ask to be added as
     * operator. Order kiosks join the activity's chat room (id in upper case) if there is one,
     * then open the order. Everyone else must have geofences on the place and be inside one of
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placesUUID(PlaceHolder placeHolder) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        final PlaceByUUID place = placeHolder.place;
        if (ProfileManager.getInstance().getSession().isWaiter()) {
            if (place.getActivityId() != null) {
                if (DatabaseHelper.getActivityTable().get(place.getActivityId().toUpperCase()) != null) {
                    openPlaceReservation(place);
                } else {
                    sendOperatorRequest(place);
                }
            } else {
                if (place.getTable().getOperatorJid().equals(ProfileManager.getInstance().getUser().getAccount().getJid())) {
                    openPlaceReservation(place);
                } else {
                    sendOperatorRequest(place);
                }
            }
        } else if (ProfileManager.getInstance().getSession().isOrderKiosk()) {
            if (place.getActivityId() != null && !place.getActivityId().isEmpty())
                XmppChatManager.getInstance().joinRoom(place.getActivityId().toUpperCase(), "actividad");
            openPlaceReservation(place);
        } else {
            if (place.getGeofences().size() > 0) {
                boolean insideArea = UtilActivity.INSTANCE.isIn(place.getGeofences(), this);
                if (insideArea) {
                    openPlaceReservation(place);
                } else {
                    UtilActivity.INSTANCE.showDialog(this, "Esta fuera del area", 1);
                }
            } else {
                UtilActivity.INSTANCE.showDialog(this, "El place no cuenta con poligono", 1);
            }
        }
    }

    /**
     * Counts today's activities with the day and month padded to two digits, as the table queries
     * expect. For example, day 5 of month 3 becomes "05" and "03". With any unread activity, the
     * badge shows the total for the day on a green circle. Otherwise the badge ends hidden,
     * whether or not there are activities that day.
     */
    private void refreshCountBadge() {
        Calendar c = Calendar.getInstance();
        String yearC = String.valueOf(c.get(Calendar.YEAR));
        String monthC = String.valueOf(c.get(Calendar.MONTH) + 1);
        String dayc = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        if (monthC.length() == 1)
            monthC = "0" + monthC;

        if (dayc.length() == 1)
            dayc = "0" + dayc;

        NoteTypeCount nt = DatabaseHelper.getActivityTable().getCountActityDateNotReader(dayc, monthC, yearC);
        NoteTypeCount total = DatabaseHelper.getActivityTable().getCountActityDate(dayc, monthC, yearC);
        if (nt.getCount() > 0) {
            badgeText.setText(String.valueOf(total.getCount()));
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setBackgroundResource(R.drawable.circle_green);
        } else {
            if (total.getCount() > 0) {
                badgeText.setText(String.valueOf(total.getCount()));
                badgeText.setVisibility(View.VISIBLE);
                badgeText.setVisibility(View.GONE);
            } else {
                badgeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the launcher icon badge to the total number of today's activities, with the same
     * two-digit day and month as refreshCountBadge, but only for a logged-in user; errors are
     * logged at debug level.
     */
    private void refreshActivityBadge() {

        try {
            if (ApplicationSingleton.getInstance().isLoggedIn()) {
                Calendar c = Calendar.getInstance();
                String yearC = String.valueOf(c.get(Calendar.YEAR));
                String monthC = String.valueOf(c.get(Calendar.MONTH) + 1);
                String dayc = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
                if (monthC.length() == 1)
                    monthC = "0" + monthC;

                if (dayc.length() == 1)
                    dayc = "0" + dayc;
                NoteTypeCount total = DatabaseHelper.getActivityTable().getCountActityDate(dayc, monthC, yearC);
                me.leolin.shortcutbadger.ShortcutBadger.applyCount(this, total.getCount());
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d(e.getMessage());
        }
    }

    /**
     * Creates an operator record that links the user's JID and name with the place's order group
     * and place id, using operatorLabel, which is empty unless set elsewhere;
     * OperatorCreateCallback gets the reply.
     */
    void sendOperatorRequest(PlaceByUUID place) {
        Operator operator = new Operator(ProfileManager.getInstance().getUser().getAccount().getJid(), ProfileManager.getInstance().getUserName(), place.getOrdersGroup(), place.getPlaceId(), operatorLabel);
        CloudApi.getInstance().createOperator(operator, new OperatorCreateCallback(this));
    }

    /**
     * Opens BusinessActivity only when location services are on, canOpenBusiness is true and at
     * least one stored card exists. canOpenBusiness is then cleared, so later calls do nothing
     * until onRestart or onUserLeaveHint sets it again.
     */
    void openBusinessIfAllowed() {
        try {
            if (!io.nlopez.smartlocation.SmartLocation.with(homeActivity).location().state().locationServicesEnabled()) {
                Toast.makeText(homeActivity, getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
            } else if (canOpenBusiness) {
                if (DatabaseHelper.getBovedaCardTable().getAll().size() > 0) {
                    canOpenBusiness = false;
                    businessPending = false;
                    Intent intent = new Intent(this, BusinessActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Sin tarjetas disponibles", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calendar sync goes through LoginOutlook when AppPreferences.isOutlook() is true. Otherwise
     * it broadcasts ACTION_PROVIDER_CHANGED to CalendarChangedReceiver. The sync toast is shown in
     * both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void calendarBus(final ResetEvent reset) {
        if (AppPreferences.isOutlook()) {
            LoginOutlook.login(this);
        } else {
            Intent syncCalendar = new Intent(this, CalendarChangedReceiver.class);
            syncCalendar.setAction(Intent.ACTION_PROVIDER_CHANGED);
            sendBroadcast(syncCalendar);
        }
        Toast.makeText(this, getResources().getString(R.string.syncalendars), Toast.LENGTH_SHORT).show();
    }

    /**
     * Switches the selected tab's icon to its solid version, updates the theme, and shows the
     * toolbar image only on the home tab. Tab 1 rebinds badgeText to its view and recounts. Then
     * the page is chosen: a pending mobiliaria flag is consumed and sends the user to page 1. On
     * the home tab, a saved page of 6 together with a show-home value of 9 opens the default
     * places screen instead of calling setCurrentItem.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            currentPosition = tab.getPosition();
            applyTabTheme();
            if (tab.getPosition() == 0) {
                homeIcon.setImageResource(R.drawable.ic_home);
                tab.setCustomView(homeIcon);
                applyToolbarImage();
            } else if (tab.getPosition() == 1) {
                View view = tab.getCustomView();
                ImageView icon = (ImageView) view.findViewById(com.belreto.bsdn900wallet.R.id.image);
                icon.setBackgroundResource(R.drawable.ic_agenda_solido);
                badgeText = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.text1);
                refreshCountBadge();
                tab.setCustomView(view);
                resetToolbarImage();
            } else if (tab.getPosition() == 2) {
                rallavikIcon.setImageResource(R.drawable.rallavik_tabbar_);
                tab.setCustomView(rallavikIcon);
                resetToolbarImage();
            } else if (tab.getPosition() == 3) {
                customIcon.setImageResource(R.drawable.ic_custom_solido);
                tab.setCustomView(customIcon);
                resetToolbarImage();
            } else if (tab.getPosition() == 4) {
                contactsIcon.setImageResource(R.drawable.ic_contactos_solido);
                tab.setCustomView(contactsIcon);
                resetToolbarImage();
            } else if (tab.getPosition() == 5) {
                settingsIcon.setImageResource(R.drawable.ic_settings);
                tab.setCustomView(settingsIcon);
                resetToolbarImage();
            } else {
                resetToolbarImage();
            }
            // Recorded after the icon and theme work so the static value matches the page being
            // shown.
            selectedTab = currentPosition;
            com.orhanobut.logger.Logger.d("Position: " + currentPosition);
            if (AppPreferences.isMobiliaria()) {
                AppPreferences.setMobiliaria(false);
                viewPager.setCurrentItem(1);
            } else {
                if (currentPosition == 0) {
                    if (AppPreferences.getPageSelected() == 6) {
                        if (AppPreferences.getShowHome() == 9) {
                            openDefaultPlaces(this);
                        } else {
                            viewPager.setCurrentItem(tab.getPosition());
                        }
                    } else {
                        viewPager.setCurrentItem(tab.getPosition());
                    }
                } else {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }

    /**
     * Puts back the outline icon of the tab being left; tab 1 also rebinds badgeText and recounts
     * so the badge stays right.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            homeIcon.setImageResource(R.drawable.ic_home_outline);
            tab.setCustomView(homeIcon);
        } else if (tab.getPosition() == 1) {
            View view = tab.getCustomView();
            ImageView icon = (ImageView) view.findViewById(com.belreto.bsdn900wallet.R.id.image);
            icon.setBackgroundResource(R.drawable.ic_agenda_delineado);
            badgeText = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.text1);
            refreshCountBadge();
            tab.setCustomView(view);
        } else if (tab.getPosition() == 2) {
            rallavikIcon.setImageResource(R.drawable.rallavik_tabbar);
            tab.setCustomView(rallavikIcon);
        } else if (tab.getPosition() == 3) {
            customIcon.setImageResource(R.drawable.ic_custom_delineado);
            tab.setCustomView(customIcon);
        } else if (tab.getPosition() == 4) {
            contactsIcon.setImageResource(R.drawable.ic_contactos_delineado);
            tab.setCustomView(contactsIcon);
        } else if (tab.getPosition() == 5) {
            settingsIcon.setImageResource(R.drawable.ic_settings_outline_white);
            tab.setCustomView(settingsIcon);
        }
    }

    /**
     * Each case builds a ThemeBackgroundHelper for the toolbar and tab bar with the current page
     * index and discards it, so all its work happens in the constructor. Positions 0–6 use their
     * own index, and anything else uses 6.
     */
    public void applyTabTheme() {
        switch (currentPosition) {
            case 0:
                ThemeBackgroundHelper tbh = new ThemeBackgroundHelper(toolbar, tabLayout, 0);
                break;
            case 1:
                ThemeBackgroundHelper tbh2 = new ThemeBackgroundHelper(toolbar, tabLayout, 1);
                break;
            case 2:
                ThemeBackgroundHelper tbh3 = new ThemeBackgroundHelper(toolbar, tabLayout, 2);
                break;
            case 3:
                ThemeBackgroundHelper tbh4 = new ThemeBackgroundHelper(toolbar, tabLayout, 3);
                break;
            case 4:
                ThemeBackgroundHelper tbh5 = new ThemeBackgroundHelper(toolbar, tabLayout, 4);
                break;
            case 5:
                ThemeBackgroundHelper tbh6 = new ThemeBackgroundHelper(toolbar, tabLayout, 5);
                break;
            case 6:
                ThemeBackgroundHelper tbh7 = new ThemeBackgroundHelper(toolbar, tabLayout, 6);
                break;
            default:
                ThemeBackgroundHelper deftbh = new ThemeBackgroundHelper(toolbar, tabLayout, 6);
                break;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void checkVersion() {
        checkVersionOutdated();
    }

    /**
     * The wallet is created with WalletTabResponseHandler for its replies and is not kept in a
     * field here; printParkingTicket later reaches the device through BSDn900Wallet.getInstance().
     */
    public void initN900() {
        new BSDn900Wallet(this, new WalletTabResponseHandler(this));
    }

    /**
     * An empty country gives a language-only Locale. The change is written to this activity's
     * Resources configuration, so strings loaded afterwards use it, but views already inflated
     * keep their text.
     */
    public void setLocale(String loc, String country) {
        Locale locale;
        if (country.length() > 0) {
            locale = new Locale(loc, country);
        } else {
            locale = new Locale(loc);
        }
        Resources res = this.getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, displayMetrics);
    }

}
