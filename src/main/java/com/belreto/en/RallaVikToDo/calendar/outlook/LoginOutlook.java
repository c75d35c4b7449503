/*
 * An activity plus static helpers that sign a user in to Microsoft Graph through MSAL and mirror
 * their calendar events into the app's activity table. onCreate builds the client, which also
 * tries a silent token through LoginCallback when exactly one account is cached, and then starts
 * the interactive sign-in through InteractiveLoginCallback. Either success path saves the token in
 * AppPreferences, calls fetchCalendarEvents and shows the controls. fetchCalendarEvents queues an
 * authorized GET, creates activities for events from today on, and then deleteOldCalendarEvents
 * prunes stored ones. Nearly all state is static and shared with the callbacks, signOut and other
 * screens.
 */
package com.belreto.en.RallaVikToDo.calendar.outlook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.CalendarActivity;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.microsoft.identity.client.MsalClientException;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.User;
import com.microsoft.identity.client.AuthenticationResult;

import common.internal.logging.Logger2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginOutlook extends AppCompatActivity {

    /**
     * Microsoft Graph permissions requested when signing in
     */
    final static String[] SCOPES = {
            "https://graph.microsoft.com/Calendars.ReadWrite",
            "https://graph.microsoft.com/User.ReadBasic.All",
            "https://graph.microsoft.com/User.ReadWrite",
            "offline_access",
            "openid"
    };

    public static Button callGraphButton;
    public static Button clearCacheButton;
    public static TextView welcomeText;
    /**
     * Holds the last successful result from either callback.
     */
    public static AuthenticationResult authResult;
    public static PublicClientApplication authClient;
    /**
     * The account list from the most recent initAuthClient call, which signOut refreshes right
     * before it removes accounts.
     */
    static List<User> accounts;
    /**
     * Overwritten by initAuthClient, onCreate, signOut and fetchCalendarEvents, so it holds
     * whichever context called last, and the request queue is built from its application context.
     */
    public static Context appContext;
    /**
     * Cleared at the start of each Graph response, and deleteOldCalendarEvents reads it to decide
     * which rows to keep.
     */
    public static ArrayList<String> calendarEventIds = new ArrayList<String>();
    static final String TAG = LoginOutlook.class.getSimpleName();
    /**
     * When false, showButtons and hideButtons change only the preference and leave the views
     * alone, and signOut sets it from its argument.
     */
    public static boolean buttonsVisible = true;
    /**
     * Created lazily on first use and then reused for every Graph request.
     */
    private static RequestQueue requestQueue;

    /**
     * Synchronized so that two first callers cannot build two queues. It needs appContext set
     * first, which fetchCalendarEvents does before calling it.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Builds a new client bound to the given context on every call. The silent request is sent
     * only when exactly one account is cached, and with zero or several accounts nothing is
     * requested here.
     */
    private static void initAuthClient(Context context) {
        appContext = context;
        authClient = null;
        if (authClient == null) {
            authClient = new PublicClientApplication( appContext,"YOUR_CLIENT_ID");
        }

        try {
            accounts = authClient.getUsers();
            if( accounts != null && accounts.size() == 1) {
                authClient.acquireTokenSilentAsync(SCOPES, accounts.get( 0 ), createCallback());
            }
        } catch (MsalClientException msalException) {
            Logger2.error("MSAL Exception Generated while getting users: " + msalException.getMessage());
        } catch (IndexOutOfBoundsException e) {
            Logger2.error( "User at this position does not exist: " + e.getMessage());
        }
    }

    /**
     * Used from other screens to log in again: the same silent request as onCreate.
     */
    public static void login(Context context) {
        initAuthClient(context);
    }

    public static com.microsoft.identity.client.AuthenticationCallback createCallback() {
        return new LoginCallback();
    }

    /**
     * Turns the outlook preference off in every case, even when the views are not touched.
     */
    public static void hideButtons() {
        AppPreferences.setOutlook( false );
        if( buttonsVisible ) {
            clearCacheButton.setVisibility(View.INVISIBLE);
            welcomeText.setVisibility(View.INVISIBLE);
        }
    }

    public static void showButtons() {
        AppPreferences.setOutlook( true );
        if( buttonsVisible ) {
            clearCacheButton.setVisibility(View.VISIBLE);
            welcomeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does the same cleanup as the receiver, but for this calendar ID. Each stored, uncompleted
     * activity whose internal module ID is not in calendarEventIds is deleted, and completed ones
     * are kept. The membership test uses the ID as stored, while the delete uses it trimmed. For
     * example, uncompleted A and B with calendarEventIds = [B] removes A.
     */
    public static void deleteOldCalendarEvents(){
        try {
            List<Activity> listOdlActivities = DatabaseHelper.getActivityTable().getCalendars("5C6D46C5-9CA8-95ED-2A26-2BDC348A13FE");
            boolean deleteActivity = false;
            if( listOdlActivities != null ) {
                for(Activity activity: listOdlActivities) {
                    if( !activity.isCompleted() ) {
                        Logger2.debug( "BD: " + activity.getTitle() + " - " + activity.getInternalModuleID() + "\n" );
                        deleteActivity = true;
                        if (calendarEventIds.contains(activity.getInternalModuleID())) {
                            Logger2.info("Calendar contiene: " + activity.getTitle() + " - " + activity.getInternalModuleID());
                            deleteActivity = false;
                        }
                        if (deleteActivity) {
                            int result = DatabaseHelper.getActivityTable().deleteByModuleID(activity.getInternalModuleID().trim());
                            if( result>0 ) {
                                Logger2.info("Calendar elimino: " + activity.getTitle() + " - " + activity.getInternalModuleID());
                            }
                        }
                    }
                }
                // Posted only when the stored list is not null, unlike the receiver's version,
                // which posts even for a null list.
                EventBus.getDefault().post(new ActivityUpdatedEvent( "", "") );
            }

        }catch(Exception ex ) {
            Logger2.error( "Calendar error: " + ex.getMessage().toString() );
        }
    }

    private com.microsoft.identity.client.AuthenticationCallback createInteractiveCallback() {
        return new InteractiveLoginCallback( this );
    }

    private void acquireToken() {
        // getActivity supplies this screen so MSAL can show its sign-in UI, and the result comes
        // back through onActivityResult.
        authClient.acquireToken(getActivity(), SCOPES, createInteractiveCallback());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the sign-in redirect back to MSAL, which is how InteractiveLoginCallback gets its
        // result.
        authClient.handleInteractiveRequestRedirect(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A back press with no saved token means sign-in did not finish, so the outlook preference
        // is turned off.
        if( AppPreferences.getMainToken( ).equals( "" ) ) {
            AppPreferences.setOutlook( false );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_outlook);
        // initAuthClient also sets appContext to this activity and may start a silent request
        // before the interactive one below.
        initAuthClient( this );
        appContext = this;
        callGraphButton = (Button) findViewById(R.id.callGraph);
        clearCacheButton = (Button) findViewById(R.id.clearCache);
        // The views are kept in static fields so that showButtons and hideButtons can reach them
        // from the callbacks.
        welcomeText = (TextView) findViewById(R.id.welcome);
        clearCacheButton.setOnClickListener( new LoginClickListener( this ) );
        // Interactive sign-in runs on every creation, even when the silent request also succeeds,
        // and both paths end in fetchCalendarEvents.
        acquireToken();
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen after leaving it opens HomeTabActivity with goToDoTab set to
        // "false" and finishes this activity instead of showing it again.
        super.onRestart();

        Intent intent = new Intent(this, HomeTabActivity.class);
        intent.putExtra("goToDoTab","false");
        startActivity(intent);
        finish();
    }

    /**
     * Rebuilds the client to get the current account list, then removes every account in it. With
     * exactly one account it also hides the controls when buttonsVisible is true. With an empty
     * list or several accounts it only clears the token and the preference, and with a null list
     * nothing is cleared.
     */
    public static void signOut(Context context, boolean buttonsVisibleValue) {
        buttonsVisible = buttonsVisibleValue;
        appContext = context;
        initAuthClient( appContext );
        try {
            if( accounts != null ) {
                if (accounts.size() == 1) {
                    authClient.remove(accounts.get(0));
                    AppPreferences.setMainToken( "" );
                    AppPreferences.setOutlook( false );
                    if( buttonsVisible ) {
                        hideButtons();
                    }
                } else {
                    for (int i = 0; i < accounts.size(); i++) {
                        authClient.remove(accounts.get(i));
                    }
                    AppPreferences.setMainToken( "" );
                    AppPreferences.setOutlook( false );
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Logger2.error( "User at this position does not exist: " + e.getMessage());
        }
    }

    /**
     * Returns at once when the stored token is empty, so it has to run after a callback has saved
     * the token. Otherwise it queues a GET to the events endpoint with the bearer header, and
     * results arrive on the listener below.
     */
    public static void fetchCalendarEvents(Context context) {
        appContext = context;
        if( AppPreferences.getMainToken( ).equals( "" ) ) {
            return;
        }else {
            RequestQueue queue = getRequestQueue();

            JSONObject parameters = new JSONObject();

            try {
                parameters.put("key", "value");
            } catch (Exception e) {
                Logger2.error( "Failed to put parameters: " + e.getMessage());
            }

            Request<JSONObject> request = new AuthorizedJsonRequest(Request.Method.GET,
                    "https://graph.microsoft.com/v1.0/me/calendar/events",
                    parameters,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                /* Successfully called graph, process data */
                                try {
                                    Logger2.info("Response: " + response.getJSONArray("value"));
                                    // Cleared before the loop, so the keep decisions come only
                                    // from this response.
                                    calendarEventIds.clear();
                                    JSONArray eventArray = response.getJSONArray("value");
                                    for( int i = 0; i < eventArray.length( ) ; i++ ) {
                                        JSONObject event = eventArray.getJSONObject( i );
                                        JSONObject start = event.optJSONObject("start");
                                        JSONObject end = event.optJSONObject("end");
                                        JSONObject loc = event.optJSONObject("location");
                                        Logger2.info("iCalUId: " + event.getString("iCalUId"));
                                        Logger2.info("subject: " + event.getString("subject"));
                                        Logger2.info("end: " + end.getString("dateTime"));
                                        Logger2.info("start: " + start.getString("dateTime"));
                                        Logger2.info("bodyPreview: " + event.getString("bodyPreview"));
                                        Logger2.info("displayName: " + loc.getString("displayName"));
                                        if( start.getString( "dateTime" ) != null && end.getString( "dateTime" ) != null  ) {
                                            String startDateString = start.getString( "dateTime" ) ;
                                            String endDateString = end.getString( "dateTime" );
                                            // Cuts four characters, so a seven-digit fraction such
                                            // as ".0000000" becomes ".000" and fits the .SSS
                                            // pattern below.
                                            startDateString = startDateString.substring(0,startDateString.length()-4);
                                            endDateString = endDateString.substring(0,endDateString.length()-4);
                                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                            // Timed events are read as UTC, while all-day events
                                            // use the default zone, so their midnight stays on the
                                            // same local date.
                                            if( !event.getBoolean( "isAllDay" ) ) {
                                                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                                            }
                                            java.util.Date  startDate = df.parse(startDateString);
                                            java.util.Date  endDate = df.parse(endDateString);
                                            // Keeps events that start today or later, plus every
                                            // all-day event whatever its date.
                                            if ( org.apache.commons.lang3.time.DateUtils.isSameDay(startDate, new java.util.Date()) || startDate.after( new java.util.Date() ) || event.getBoolean( "isAllDay" ) ) {
                                                Logger2.info("Fechas: " + startDateString + " - " + endDateString + " - " + event.getString("subject"));
                                                CalendarActivity calendarActivity = new CalendarActivity(event.getString("iCalUId"), event.getString("subject"), event.getString("bodyPreview"), startDate, endDate, loc.getString("displayName"));
                                                // The last ID is the same calendar ID that
                                                // deleteOldCalendarEvents filters on.
                                                UtilActivity.INSTANCE.createActivityCalendar("B0A8BE96-A392-4CCE-9B43-645AD7103524", calendarActivity, "5C6D46C5-9CA8-95ED-2A26-2BDC348A13FE", appContext);
                                            }
                                        }
                                    }
                                    // Runs only when the whole array is processed, so a JSON or
                                    // parse error anywhere skips the cleanup for this response.
                                    deleteOldCalendarEvents();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    new GraphErrorListener()
            );

            // Sets a 3000 ms first timeout and one retry. Volley grows the timeout by 3000 × 1.0,
            // so the retry waits 6000 ms.
            request.setRetryPolicy( new DefaultRetryPolicy(
                    3000,
                    1,
                    1.0f)  );

            queue.add( request );
        }
    }

    /**
     * Gives code that needs an android.app.Activity, such as acquireToken, this screen.
     */
    public android.app.Activity getActivity() {
        return this;
    }

}
