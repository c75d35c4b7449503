/*
 * Drives a home-screen widget that shows one nearby access item at a time and lets the user open
 * it, page through the list, reload it, or jump to the QR and payment screens. The items live in
 * the static widgetItems, which NearbyWidgetLoader fills from a location fix after the request is
 * made; the selected position is kept in AppPreferences as the door index. onUpdate builds the
 * views and wires each button to a broadcast whose action onReceive dispatches on. A load-done
 * flag in AppPreferences decides whether onUpdate starts a new location load, and refresh clears
 * that flag. Open, refresh, QR and pay share a 4-second throttle through lastActionTime.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import app.license.manager.AccessPermissions;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.model.Activity2;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import location.tracking.core.LocationManagerWrapper;

import java.util.ArrayList;

public class AccessWidgetProvider extends AppWidgetProvider {
    /**
     * Static because refreshWidgets creates a new provider instance, and the system may create one
     * for each broadcast; null until the first location fix builds it.
     */
    static ArrayList<Activity2> widgetItems;
    /**
     * elapsedRealtime of the last accepted throttled action; static, so the throttle holds across
     * provider instances.
     */
    private static long lastActionTime = 0;
    /**
     * Working value for the next or previous index; the persisted selection is the door index in
     * AppPreferences.
     */
    private int currentIndex = 0;

    /**
     * Starts a location request only when the user is logged in and the provider is enabled. The
     * list is filled later by NearbyWidgetLoader, so the returned value is widgetItems as it was
     * before this call, and onUpdate ignores it.
     */
    private ArrayList<Activity2> loadWidgetItems(Context context) {
        try {
            if (ApplicationSingleton.getInstance().isLoggedIn()) {
                // With the provider off no load starts, yet onUpdate still sets the load-done
                // flag, so a refresh is needed to try again.
                if (!LocationManagerWrapper.getInstance(context).getSyncRequest().getLocationProvider().isProviderEnabled()) {
                    Toast.makeText(context, context.getResources().getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
                } else {
                    LocationManagerWrapper.SyncRequest syncRequest = LocationManagerWrapper.getInstance(context).getSyncRequest();
                    syncRequest.start();
                    syncRequest.requestUpdates(new NearbyWidgetLoader(this));
                }
            }
            return widgetItems;
        } catch (Exception e) {
            // Any exception from the login or location calls yields null.
            return null;
        }
    }

    /**
     * Redraws every instance of this widget by running onUpdate on a fresh provider; the new
     * instance sees the same static list.
     */
    private void refreshWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, AccessWidgetProvider.class);
        int[] appWidgetIds = manager.getAppWidgetIds(componentName);
        new AccessWidgetProvider().onUpdate(context, manager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass routes standard widget broadcasts, such as the update broadcast, to
        // onUpdate; the custom button actions are handled below.
        super.onReceive(context, intent);
        try {
            // When logged out, all button actions are ignored without any feedback.
            if (!ApplicationSingleton.getInstance().isLoggedIn()) {
                return;
            }
            AccessPermissions session = ProfileManager.getInstance().getSession();
            if (intent.getAction().equals("open")) {
                if (session.isAccessAllowed()) {
                    // Open checks access permission, then network, then GPS, then a non-empty
                    // list, in that order; each failure shows its own toast, except the empty
                    // list, which returns silently.
                    if (AppUtils2.isWifiConnected(context) || AppUtils2.isMobileDataConnected(context)) {
                        if (isGpsEnabled(context)) {
                            if (widgetItems != null && widgetItems.size() > 0) {
                                // A second open 2500 ms after the last accepted action fails the
                                // 4000 ms check and only shows the opening toast.
                                if (SystemClock.elapsedRealtime() - lastActionTime >= 4000) {
                                    lastActionTime = SystemClock.elapsedRealtime();
                                    // Sends the note of the item at the stored door index together
                                    // with the current account id.
                                    CloudApi.getInstance().openDoorByRallavik(context, widgetItems.get(AppPreferences.getDoor()).getNote(), ProfileManager.getInstance().getUser().getAccount().getId());
                                    refreshWidgets(context);
                                    return;
                                }
                                Toast toast = Toast.makeText(context, context.getResources().getString(R.string.opening), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                            return;
                        }
                        Toast.makeText(context, context.getResources().getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                AppUtils.showPermissionsToast(context);
            } else if (intent.getAction().equals("next")) {
                if (session.isAccessAllowed()) {
                    // Advances the stored index and wraps past the end: with 3 items and door 2,
                    // the index 3 becomes 0.
                    currentIndex = AppPreferences.getDoor() + 1;
                    if (widgetItems != null && widgetItems.size() > 0) {
                        if (currentIndex > widgetItems.size() - 1) {
                            currentIndex = 0;
                        }
                        AppPreferences.setDoor(currentIndex);
                        refreshWidgets(context);
                        return;
                    }
                    // With no items the index resets to 0 and the widget is not redrawn.
                    AppPreferences.setDoor(0);
                    return;
                }
                AppUtils.showPermissionsToast(context);
            } else if (intent.getAction().equals("before")) {
                if (session.isAccessAllowed()) {
                    // Steps back and wraps below zero to the last item: with 3 items and door 0,
                    // -1 is stored and then replaced by 2; with no items it becomes 0.
                    currentIndex = AppPreferences.getDoor() - 1;
                    AppPreferences.setDoor(currentIndex);
                    if (AppPreferences.getDoor() < 0) {
                        AppPreferences.setDoor(widgetItems != null && widgetItems.size() > 0 ? widgetItems.size() - 1 : 0);
                    }
                    refreshWidgets(context);
                    return;
                }
                AppUtils.showPermissionsToast(context);
            } else if (intent.getAction().equals("refresh")) {
                if (session.isAccessAllowed()) {
                    // Clearing the load-done flag and the index makes the onUpdate run from
                    // refreshWidgets start a new location load.
                    if (SystemClock.elapsedRealtime() - lastActionTime >= 4000) {
                        lastActionTime = SystemClock.elapsedRealtime();
                        AppPreferences.setLoadAcces(Boolean.valueOf(false));
                        AppPreferences.setDoor(0);
                        refreshWidgets(context);
                        return;
                    }
                    Toast toast2 = Toast.makeText(context, context.getResources().getString(R.string.buscando), Toast.LENGTH_LONG);
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                    toast2.show();
                    return;
                }
                AppUtils.showPermissionsToast(context);
            } else if (intent.getAction().equals("qr")) {
                // QR is gated by isQrAllowed, not by isAccessAllowed.
                if (session.isQrAllowed()) {
                    if (SystemClock.elapsedRealtime() - lastActionTime >= 4000) {
                        lastActionTime = SystemClock.elapsedRealtime();
                        // NEW_TASK is needed because a broadcast context is not an activity;
                        // CLEAR_TOP brings an existing HomeTabActivity forward by clearing the
                        // activities above it.
                        Intent intent2 = new Intent(context, HomeTabActivity.class);
                        intent2.putExtra("initqr", "true");
                        intent2.putExtra("goToDoTab", "false");
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent2);
                        return;
                    }
                    Toast toast3 = Toast.makeText(context, context.getResources().getString(R.string.title_progres_espere), Toast.LENGTH_LONG);
                    toast3.setGravity(Gravity.CENTER, 0, 0);
                    toast3.show();
                    return;
                }
                AppUtils.showPermissionsToast(context);
            } else if (intent.getAction().equals("pay")) {
                // Pay is gated only by login and the throttle, not by the session permissions.
                if (SystemClock.elapsedRealtime() - lastActionTime >= 4000) {
                    lastActionTime = SystemClock.elapsedRealtime();
                    Intent intent3 = new Intent(context, HomeTabActivity.class);
                    // pay is a boolean extra, while initqr and goToDoTab are strings.
                    intent3.putExtra("pay", true);
                    intent3.putExtra("initqr", "false");
                    intent3.putExtra("goToDoTab", "false");
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent3);
                    return;
                }
                Toast toast4 = Toast.makeText(context, context.getResources().getString(R.string.title_progres_espere), Toast.LENGTH_LONG);
                toast4.setGravity(Gravity.CENTER, 0, 0);
                toast4.show();
            }
        } catch (Exception e) {
            // An exception from any action is printed and otherwise dropped, so the widget is left
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Uses the provider's full id list rather than the appWidgetIds argument, so every
        // instance is redrawn.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AccessWidgetProvider.class));
        // The flag is set right away, before the location fix arrives, so later updates do not
        // start more requests until refresh clears it.
        if (!AppPreferences.getLoadAcces()) {
            loadWidgetItems(context);
            AppPreferences.setLoadAcces(Boolean.valueOf(true));
            AppPreferences.setDoor(0);
        }
        for (int widgetId : allWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.access_widget);
            // Each button gets a broadcast back to this provider whose action names the command
            // handled in onReceive.
            remoteViews.setOnClickPendingIntent(R.id.refresh, buildActionIntent(context, "refresh"));
            remoteViews.setOnClickPendingIntent(R.id.abrir, buildActionIntent(context, "open"));
            remoteViews.setOnClickPendingIntent(R.id.next, buildActionIntent(context, "next"));
            remoteViews.setOnClickPendingIntent(R.id.before, buildActionIntent(context, "before"));
            remoteViews.setOnClickPendingIntent(R.id.pay, buildActionIntent(context, "pay"));
            remoteViews.setOnClickPendingIntent(R.id.qr, buildActionIntent(context, "qr"));
            if (widgetItems == null || widgetItems.size() <= 0) {
                remoteViews.setTextViewText(R.id.valor, context.getResources().getString(R.string.noaccess));
                remoteViews.setTextViewCompoundDrawables(R.id.valor, 0, 0, 0, 0);
            } else {
                // Shows the title of the item at the stored door index; a completed item gets the
                // star icon in the left drawable slot.
                remoteViews.setTextViewText(R.id.valor, widgetItems.get(AppPreferences.getDoor()).getTitle());
                if (widgetItems.get(AppPreferences.getDoor()).isCompleted()) {
                    remoteViews.setTextViewCompoundDrawables(R.id.valor, R.drawable.ic_icono_bares_estrella_amarilla, 0, 0, 0);
                } else {
                    remoteViews.setTextViewCompoundDrawables(R.id.valor, 0, 0, 0, 0);
                }
            }
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

    protected PendingIntent buildActionIntent(Context context, String command) {
        Intent intent = new Intent(context, AccessWidgetProvider.class);
        intent.setAction(command);
        // Every command uses request code 0 and flags 0; the PendingIntents still stay distinct
        // because Intent.filterEquals compares actions.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    private boolean isGpsEnabled(Context context) {
        // Only the GPS provider counts; network location does not satisfy this check.
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("gps");
    }
}
