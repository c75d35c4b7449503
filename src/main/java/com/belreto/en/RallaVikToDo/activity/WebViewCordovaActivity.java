/*
 * Hosts a Cordova web view inside a toolbar layout and bridges app-wide EventBus events to the
 * page's JavaScript. onCreate sets the layout, lets Cordova build the web view through
 * makeWebView, sets up the toolbar and then loads a bundled start page chosen by the TAB_ACTIVITY
 * extra. While started, the activity is subscribed to EventBus, and most handlers turn an event
 * into a javascript: URL whose arguments pass through jsEscape. onResume replays pending messages,
 * and once the page has reported ready it also replays stored kick and marker records. onResume
 * also enables NFC foreground dispatch, which onPause disables again.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.application.ChatMessageEvent;
import com.belreto.en.RallaVikToDo.application.PendingMessageEvent;
import com.belreto.en.RallaVikToDo.application.StringHolder;
import com.belreto.en.RallaVikToDo.application.StringPair;
import com.belreto.en.RallaVikToDo.application.XmppConnectionHolder;
import com.belreto.en.RallaVikToDo.application.XmppConnectionRef;
import com.belreto.en.RallaVikToDo.application.XmppSessionHolder;
import com.belreto.en.RallaVikToDo.chat.ChatActivity;
import com.belreto.en.RallaVikToDo.chat.ChatPayload;
import com.belreto.en.RallaVikToDo.cordova.RallaVikUtilities;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ActionReceived;
import com.belreto.en.RallaVikToDo.events.ActivityEvent;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.NoteReceivedEvent;
import com.belreto.en.RallaVikToDo.events.LabelEvent;
import com.belreto.en.RallaVikToDo.events.TaskRefreshEvent;
import com.belreto.en.RallaVikToDo.events.TokenEvent;
import com.belreto.en.RallaVikToDo.model.ConnectionEvent;
import com.belreto.en.RallaVikToDo.model.EmptyModel;
import com.belreto.en.RallaVikToDo.model.EmptyRecord;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.PlaceEvent;
import com.belreto.en.RallaVikToDo.model.PlaceholderModel2;
import com.belreto.en.RallaVikToDo.network.AddContact;
import com.belreto.en.RallaVikToDo.network.ContactsResponse;
import com.belreto.en.RallaVikToDo.network.RosterUpdated;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.ui.NamedPlace;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;
import com.belreto.en.RallaVikToDo.xmpp.ConnectionSettings;
import com.belreto.en.RallaVikToDo.xmpp.MessageRecord;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

import location.tracking.core.LocationManagerWrapper;
import common.internal.logging.Logger2;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WebViewCordovaActivity extends CordovaActivity implements AppCompatCallback {

    /**
     * These are the bundled page roots; loadStartUrl appends routes such as /mf/act/... after the
     * trailing # of the first two.
     */
    public static String multiformsUrl = "file:///android_asset/wwwMultiforms/index.html#";
    public static String schoolsUrl = "file:///android_asset/wwwSchools/index.html#";
    public static String assetUrl = "file:///android_asset/";

    /**
     * False from onCreate until a PlaceholderModel2 event arrives; onResume replays stored kicks
     * and markers only while it is true.
     */
    boolean documentReady;
    public SystemWebView webView;
    /**
     * Overwritten by each onCreate; startValidationActivity and most dialog helpers use it as
     * their context.
     */
    public static WebViewCordovaActivity instance;
    public EditText input;
    String title = "";
    /**
     * Assigned in setupToolbar; loadStartUrl writes into it for TAB_ACTIVITY 30.
     */
    TextView barTitle;

    // toolbar
    private Toolbar toolbar;
    private ActionBar actionBar;
    // eo toolbar

    private ProgressBar progressBar;

    private BroadcastReceiver receiver;

    private void loadStartUrl() {

        int tabActivity = getIntent().getExtras().getInt("TAB_ACTIVITY");
        String startUrl = "";
        switch (tabActivity) {
            case 21:
                String activityId = getIntent().getExtras().getString("ACTIVITYID");
                String multiformId = getIntent().getExtras().getString("MULTIFORMID");
                startUrl = multiformsUrl + "/mf/act/" + multiformId + "/" + activityId;
                loadUrl(startUrl);
                break;
            case 26:
                String uriParam = getIntent().getExtras().getString("URI_PARAM");
                startUrl = multiformsUrl + "/mf/act/" + uriParam;
                loadUrl(startUrl);
                break;
            case 29:
                startUrl = schoolsUrl;
                loadUrl(startUrl);
                break;
            case 30:
                String uri = getIntent().getExtras().getString("URI_PARAM");
                startUrl = assetUrl + uri;
                barTitle.setText(getIntent().getExtras().getString("title"));
                loadUrl(startUrl);
                break;
        }
    }

    // Event receivers
    @Subscribe
    public void closeWebViewCordovaActivityEvent(EmptyRecord event) {
        // With no thread mode given, EventBus calls this on the posting thread; posting an
        // EmptyRecord closes this screen.
        Logger2.info("closeWebViewCordovaActivityEvent");
        finish();
    }


    // Event receivers
    @Subscribe
    public void logSavedEvent(EmptyModel event) {
        Logger2.info("logSavedEvent");
    }

    // Event receivers

    @Subscribe
    public void webViewAvailable(PlaceholderModel2 model) {
        Logger2.info("WebViewDocumentReadyEvent");
        // This event is the page's ready signal, and it unlocks the replay in onResume.
        markDocumentReady();
    }

    // estado de red
    // Event receivers
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectionAvailable(ConnectionEvent connectionEvent) {
        Logger2.info("connectionAvailable");

        if (connectionEvent.isConnected()) {
            Logger2.info("event.isOnline() " + connectionEvent.isConnected());
            connectionEvent.isReconnecting();
        } else {
            // This handler runs on the main thread. webView may still be
            // null if the event arrives before makeWebView runs.
            if (webView != null) {
                webView.loadUrl("javascript:networkOff()");
            }
        }
    }

    // eo estado de red

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityCreated(ActivityEvent event) {
        if (event.getActivity().getActivityType() != 9999) {
            event.getActivity().getUserID().equals(ProfileManager.getInstance().getUser().getAccount().getJid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mensajeEvent(PendingMessageEvent e) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void markerReceived(XmppSessionHolder event) {
        String to = event.session.getEncryption();
        String from = event.session.getEncryption();
        Logger2.info("testcesar:MARKERS:fromEVENTBUS");
        // The arguments are sender, then from, then to, each escaped because it lands inside a
        // single-quoted JavaScript string.
        loadUrl("javascript:markerReceived('" + jsEscape(event.session.getSender()) + "','" + jsEscape(from) + "','" + jsEscape(to) + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void markerDisplayed(XmppConnectionHolder event) {
        String to = event.connection.getEncryption();
        String from = event.connection.getEncryption();
        Logger2.info("testcesar:MARKERS:fromEVENTBUS");
        loadUrl("javascript:markerDisplayed('" + jsEscape(event.connection.getSender()) + "','" + jsEscape(from) + "','" + jsEscape(to) + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void KickedUser(StringHolder event) {
        // postKickedEvents posts one of these for each stored record whose label is empty.
        String jid = event.value;
        Logger2.info(":kickedUser:fromEVENTBUS");
        loadUrl("javascript:kickedUser('" + jsEscape(jid) + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoteSent(ChatMessageEvent event) {
        loadUrl("javascript:noteSent('" + jsEscape(event.message.getSender()) + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void KickedParticipant(StringPair event) {
        // postKickedEvents builds these from labelled records: first is the label and second the
        // record text.
        String activityId = event.first;
        String jid = event.second;
        Logger2.info(":kickedParticipant:fromEVENTBUS");
        loadUrl("javascript:kickedParticipant('" + jsEscape(activityId) + "','" + jsEscape(jid) + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void markerSent(XmppConnectionRef event) {
        Logger2.info("testcesar:MARKERS:fromEVENTBUS");
        loadUrl("javascript:markerSent('" + jsEscape(event.connection.getSender()) + "','" + jsEscape(event.connection.getEncryption()) + "')");
    }

    private static String jsEscape(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '@' || c == '.' || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append("\\u");
                // Shifts of 12, 8, 4 and 0 take the char's four hex digits from high to low, e.g.
                // ' (0x27) gives 0, 0, 2, 7.
                for (int shift = 12; shift >= 0; shift -= 4) {
                    sb.append(Character.forDigit((c >> shift) & 0xf, 16));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Hands each pending message straight to mensajeEvent instead of posting it, so no other
     * subscriber receives these.
     */
    private void postPendingMessageEvent() {
        List<ChatMessage> items = DatabaseHelper.getMessagesTable().getPendingMessages();
        for (ChatMessage item : items) {
            PendingMessageEvent ev = new PendingMessageEvent(item);
            mensajeEvent(ev);
        }
    }

    private void markDocumentReady() {
        documentReady = true;
    }

    /**
     * Posts one event per stored row: an empty label gives a StringHolder, handled by KickedUser,
     * and any other label gives a StringPair, handled by KickedParticipant. These reach this
     * activity because it is registered while started, and a null label field throws.
     */
    public void postKickedEvents() {
        List<ConnectionSettings> items = DatabaseHelper.getMiscTable().getAll();
        for (ConnectionSettings item : items) {
            if (item.label.equals("")) {
                EventBus.getDefault().post(new StringHolder(item.getText()));
            } else {
                EventBus.getDefault().post(new StringPair(item.getLabel(), item.getText()));
            }
        }
    }

    public void postMarkerEvents() {
        // Rebuilds a ChatMessage per stored marker, with the record's to in the encryption field
        // and its from in the sender field. It calls the handlers directly: status RECEIVED goes
        // to markerReceived and any other status to markerDisplayed.
        List<MessageRecord> records = DatabaseHelper.getMarkersTable().getExtenalMarkers();
        for (MessageRecord item : records) {
            ChatMessage msg = new ChatMessage();
            msg.setEncryption(item.getTo());
            msg.setSender(item.getFrom());
            if (item.getStatus().equals("RECEIVED")) {
                markerReceived(new XmppSessionHolder(msg));
            } else {
                markerDisplayed(new XmppConnectionHolder(msg));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info("init onDestroy()");
        Logger2.info("finish onDestroy()");
    }

    /**
     * Replaces Cordova's view setup so the web view stays inside the layout set in onCreate; only
     * the optional BackgroundColor preference and focus are applied.
     */
    @Override
    protected void createViews() {
        if (preferences.contains("BackgroundColor")) {
            int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
            // Background of activity:
            appView.getView().setBackgroundColor(backgroundColor);
        }

        // Puts the view in touch mode and gives the web view focus.
        appView.getView().requestFocusFromTouch();

    }

    // appView is protected in CordovaActivity; this lets the package's runnables reach it.
    CordovaWebView getAppView() {
        return appView;
    }

    /**
     * Cordova's init() calls this from onCreate, which is why setContentView must come first: the
     * SystemWebView is looked up in that layout, not created.
     */
    @Override
    protected CordovaWebView makeWebView() {

        webView = (SystemWebView) findViewById(R.id.webView); // Assumes webView already exists
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache, kept in the app's cache
        // directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);

        // LOAD_CACHE_ELSE_NETWORK serves cached copies even when expired and goes to the network
        // only on a miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Cordova 10's engine client reads the preferences when it is built, so the engine gets them
        // here (loadConfig has read them before init()).
        SystemWebViewEngine sw = new SystemWebViewEngine(webView, preferences);

        CordovaWebView cwebView = new CordovaWebViewImpl(sw);
        // WebViewEngineClient gets this activity and the engine and is set as the web view's
        // client; the CordovaWebViewImpl is what Cordova goes on to initialise.
        WebViewEngineClient webViewEngineClient = new WebViewEngineClient(this, sw);
        webView.setWebViewClient(webViewEngineClient);

        return cwebView;
    }

    /**
     * Makes the layout toolbar the support action bar with the up arrow shown and the built-in
     * title hidden, so text appears only through barTitle. It then styles the toolbar and runs
     * AppUtils2's startup checks with this activity.
     */
    public void setupToolbar(AppCompatDelegate delegate) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        delegate.setSupportActionBar(toolbar);
        actionBar = delegate.getSupportActionBar();
        barTitle = (TextView) findViewById(R.id.bartitle);
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setTitle("");
        }
        ThemeStyler themeStyler = new ThemeStyler();
        themeStyler.setToolbarBackground(toolbar);

        AppUtils2.runStartupChecks(this);

    }

    public void backActivity(View v) {
        onBackPressed();
        finish();
    }


    /**
     * Request code 2 is the one startValidationActivity uses. The returned "code" is toasted when
     * present and then sent to RallaVikUtilities, null included. A null intent makes
     * getStringExtra throw, the empty catch absorbs it, and nothing is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 2: {
                try {
                    String code = intent.getStringExtra("code");
                    if (code != null) {
                        Toast.makeText(WebViewCordovaActivity.this, "Code: " + code, Toast.LENGTH_LONG).show();
                    }
                    RallaVikUtilities.getInstance().sendCode(code);

                } catch (Exception e) {
                }
            }
            default:
        }
    }

    /**
     * The result comes back to onActivityResult under request code 2.
     */
    public void startValidationActivity() {
        Intent returnIntent = new Intent(instance, ValidationActivity.class);
        startActivityForResult(returnIntent, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before super.init() because init() builds the web view through
        // makeWebView, which finds it by id in this layout.
        setContentView(R.layout.activity_webview);
        super.init();

        final Bundle extra = getIntent().getExtras();
        // invisible defaults to 1; at 0 the activity finishes with no transition animation, yet
        // the rest of onCreate still runs.
        if (extra.getInt("invisible", 1) == 0) {
            this.finish();
            overridePendingTransition( 0, 0);
        } else {
            setTheme(R.style.AppTheme);
        }

        int tabActivity = getIntent().getExtras().getInt("TAB_ACTIVITY");
        instance = this;

        // Reset on every create so the replay in onResume waits for a fresh ready signal.
        documentReady = false;
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        input = (EditText) findViewById(R.id.et_input);
        // Cordova 10's activity is an AppCompatActivity: its own delegate is already installed.
        AppCompatDelegate delegate = getDelegate();

        // Set up the toolbar
        setupToolbar(delegate);

        title = getIntent().getExtras().getString("title");
        // Runs after setupToolbar because the TAB_ACTIVITY 30 route writes into barTitle.
        loadStartUrl();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button enabled in setupToolbar closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceReceived(TaskRefreshEvent evt) {
        Logger2.info("onPlaceReceived");
        String _placeId = evt.getPlaceId();
        String _placeName = evt.getPlaceName();
        String cmd = String.format("javascript:toDoOnPlaceUpdate('%1$s', '%2$s')", jsEscape(_placeId), jsEscape(_placeName));
        webView.loadUrl(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToDoListReceived(LabelEvent evt) {
        Logger2.info("onToDoListReceived");
        String _label= evt.getLabel();
        String cmd = String.format("javascript:toDoOnToDoListUpdate('%1$s')", jsEscape(_label));
        webView.loadUrl(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteReceived(NoteReceivedEvent evt) {
        Logger2.info("onNoteReceived");
        String cmd = String.format("javascript:toDoOnNoteUpdate('%1$s')", jsEscape(evt.getName()));
        webView.loadUrl(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionReceived(ActionReceived evt) {
        Logger2.info("onActionReceived");
        String cmd = String.format("javascript:toDoOnActionUpdate('%1$s')", jsEscape(evt.getActionID()));
        webView.loadUrl(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSharedActivityReceived(TokenEvent evt) {
        Logger2.info("onSharedActivityReceived");
        String token = evt.getToken();
        String cmd = String.format("javascript:toDoOnSharedWithUserUpdate('%1$s')", jsEscape(token));
        webView.loadUrl(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityReceived(ActivityUpdatedEvent evt) {
        Logger2.info("onActivityReceived");
        String activity = evt.getActivity();
        String cmd = String.format("javascript:toDoOnActivityUpdate('%1$s')", jsEscape(activity));
        webView.loadUrl(cmd);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Reloads this screen's own start page (its form, school or asset route) after any
        // permission answer, before the result goes to Cordova's own handler.
        loadStartUrl();
        // The order matters: the start page is reloaded before the result reaches Cordova's
        // handler.
        System.out.println("onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onLocationSelectedEvent(PlaceEvent event) {
        // Runs on the posting thread. It builds a Place owned by the current user's jid, with
        // coordinates narrowed to float through their text, e.g. 40.4168 becomes 40.4168f. It then
        // posts the Place wrapped as a NamedPlace labelled with the address and the city on two
        // lines. Any exception is logged, and nothing is posted.
        try {
            Logger2.info("Location: " + event.getAddress().toString());

            String creator = ProfileManager.getInstance().getUser().getAccount().getJid();

            Place place = new Place("", "", 1, creator, event.getAddress(), event.getCity(),
                    Float.parseFloat(""+event.getLatitude()), Float.parseFloat(""+event.getLongitude()),
                    Float.parseFloat("0"), 0,false, false, false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
            String location = event.getAddress() + "\n" + event.getCity();
            NamedPlace namedPlace = new NamedPlace(location, place);

            EventBus.getDefault().post(namedPlace);
        }
        catch(Exception ex){
            Logger2.error(ex.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AddContact obj) {

        String respuesta="", call="";
        // Only the exact response SUCCESS counts. The page gets addContactResponse('true') or
        // ('false'), fixed literals that need no escaping, after a long toast shown with the
        // application context.
        if(obj.getResponse().equals("SUCCESS"))
        {
            respuesta = "Contact agregado";
            call = "true";


        }
        else
        {
            respuesta = "Error al agregar contact";
            call = "false";
        }

        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(ApplicationSingleton.getInstance().getApplicationContext(), respuesta, duration);
        toast.show();

        loadUrl("javascript:addContactResponse('"+call+"')");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RosterUpdated obj) {

        String call = "javascript:rosterUpdated()";
        loadUrl(call);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ContactsResponse obj) {
        String call = "javascript:contactsFound('"+jsEscape((obj.contactosObject!=null)?obj.contactosObject.toString():"{}")+"', '"+jsEscape(obj.getQueryContacts())+"')";
        loadUrl(call);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mucMiniChat(ChatPayload event) {

        // Only the first item is used. It must hold an activity object and a members array, since
        // the opt calls return null when these are missing and the chained calls then throw.
        JSONObject jitem = event.items.optJSONObject(0);


        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("activityId", jitem.optJSONObject("activity").optString("ActivityID"));
        intent.putExtra("members", jitem.optJSONArray("members").toString());
        intent.putExtra("startDate", jitem.optJSONObject("activity").optString("StartDate"));
        intent.putExtra("title", jitem.optJSONObject("activity").optString("Title"));

        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only ACTION_TAG_DISCOVERED is treated as a tag: its id is logged in hex and sent as an
        // inventory item of type nfc_rfid. Any other intent, including the NDEF and tech actions
        // registered in onResume, is logged and calls goToToDo() in the page.
        if (intent.getAction() != null && intent.getAction().equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {


            String tagId = "";
            // EXTRA_ID must be present, because bytesToHex iterates the array directly.
            byte[] payload = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
            tagId = bytesToHex(payload);
            String message = "NFC Tag: " + tagId;
            String prefix = "NFC_Log:";
            Logger2.info(prefix + message);
            RallaVikUtilities.getInstance().sendInventoryItem(tagId, "nfc_rfid");

        } else {
            intent.hasExtra("notification");
            Logger2.info("new intent - is notification " + intent.hasExtra("notification"));
            Logger2.info("new intent - from " + intent.getStringExtra("from"));
            webView.loadUrl("javascript:goToToDo()");
        }
    }

    /**
     * Writes two uppercase hex digits per byte, high nibble first, e.g. {0x04, (byte) 0xA1} gives
     * 04A1. Masking with 0xff turns the byte -95 into 161, whose nibbles are A and 1; an empty
     * array gives "".
     */
    private String bytesToHex(byte[] in) {
        final StringBuilder builder = new StringBuilder();
        String[] myHexChars = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        for (byte b : in) {
            int value = b & 0xff;
            builder.append(myHexChars[(value >> 4) & 0xf]);
            builder.append(myHexChars[value & 0xf]);
        }
        return builder.toString();
    }

    @Override
    public Object onMessage(String id, Object data) {

        // The progress bar is hidden when the page finishes loading; every message, this one
        // included, still goes on to Cordova's handler.
        if ("onPageFinished".equals(id)) { //here you want to do when the page has become visible
            Logger2.info("onMessage:onPageFinished");
            progressBar.setVisibility(View.GONE);
        }

        return super.onMessage(id, data);
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        // Returning null leaves starting an action mode to the default handling; the two callbacks
        // below ignore these events.
        return null;
    }

    @Override
    public void onSupportActionModeStarted(ActionMode supportActionMode) {

    }

    @Override
    public void onSupportActionModeFinished(ActionMode supportActionMode) {

    }


    /**
     * Each dialog helper pairs an AppUtils2 dialog with a listener that keeps this activity.
     */
    public void showContactDialog() {
        AppUtils2.showBarcodeTypeDialog(this, new ScanDialogListener(this));
    }

    public void showTextInputDialog() {
        AppUtils2.showTextEntryDialog(instance, getResources().getString(R.string.validation_input_text), new WebViewDialogResultListener(this));
    }

    public void showNumberInputDialog(String text) {
        // The given text is appended in brackets to the prompt, e.g. "5" adds " [5]".
        AppUtils2.showNumericInputDialog(instance, getResources().getString(R.string.validation_input_number) + " [" + text + "]", new WebViewPaymentDialogListener(this));
    }

    public void showStringInputDialog() {
        AppUtils2.showTextPromptDialog(instance, getResources().getString(R.string.validation_input), new CordovaDialogResultListener(this));
    }

    public void showComboDialog(String[] items) {
        AppUtils2.showSpinnerDialog(instance, getResources().getString(R.string.validation_input_combo), items, new WebViewLocationDialogListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();

        // registering the registrationComplete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("registrationComplete"));

        ApplicationSingleton.onAppResumed();

        // Runs on every resume, whether or not the page is ready.
        postPendingMessageEvent();

        // Stored kicks and markers are replayed only after the page's ready signal.
        if (documentReady) {
            postKickedEvents();
            postMarkerEvents();
        }

        // FLAG_ACTIVITY_SINGLE_TOP sends tag intents back to this running instance through
        // onNewIntent instead of starting a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, WebViewCordovaActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        ndef.addAction(NfcAdapter.ACTION_NDEF_DISCOVERED);
        ndef.addAction(NfcAdapter.ACTION_TECH_DISCOVERED);

        IntentFilter[] intentFilter = new IntentFilter[]{ndef,};

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            // Foreground dispatch gives this visible activity first claim on tags, and onPause
            // turns it off before the activity leaves the foreground.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilter, techLists);
        }

    }

    /**
     * With a single inner array, a tag found through ACTION_TECH_DISCOVERED must support every
     * listed technology to match.
     */
    private final String[][] techLists = new String[][]{new String[]{
            NfcA.class.getName(),
            NfcB.class.getName(),
            NfcF.class.getName(),
            NfcV.class.getName(),
            IsoDep.class.getName(),
            MifareClassic.class.getName(),
            MifareUltralight.class.getName(),
            Ndef.class.getName()
    }};

    @Override
    protected void onPause() {
        super.onPause();
        // unregister the registrationComplete receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        // This pairs with onAppResumed in onResume, so each pause is reported after its resume.
        ApplicationSingleton.onAppPaused();
        Logger2.info("onPause()");
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    // add event bus to act as pubsub
    @Override
    protected void onStart() {
        super.onStart();
        // The activity is subscribed only between onStart and onStop, so events posted while it is
        // stopped never reach it. MAIN handlers run on the UI thread and the others on the posting
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void refreshContacts()
    {
        // The sync request is started and then given a LocationResultListener that keeps this
        // activity.
        LocationManagerWrapper.SyncRequest request = LocationManagerWrapper.getInstance(getApplicationContext()).build();

        request.start();

        request.setCallback(new LocationResultListener(this));
    }

    public void evaluateJs(String code) {
        // Callable from any thread: the LogSendRunnable, holding this activity and the code, is
        // queued on the UI thread.
        runOnUiThread(new LogSendRunnable(this, code));
    }
}
