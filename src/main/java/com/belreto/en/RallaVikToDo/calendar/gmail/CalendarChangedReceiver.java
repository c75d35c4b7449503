/*
 * Mirrors events from the device calendar provider into the app's activity table each time this
 * broadcast arrives. onReceive keeps the context and starts CustomLoader, which does nothing
 * unless the isGmail preference is set. When it is set, it reads every event, has UtilActivity
 * create an activity for each one that starts today or later, and then calls deleteOldActivities.
 * That cleanup keeps only the stored rows whose module ID is in the static calendarModuleIds list,
 * reset before each scan, and posts ActivityUpdatedEvent so listeners refresh.
 */
package com.belreto.en.RallaVikToDo.calendar.gmail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.CalendarActivity;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;

public class CalendarChangedReceiver extends BroadcastReceiver {

    /**
     * Overwritten on every broadcast before the loader starts, and the inner task uses it to reach
     * the content resolver.
     */
    private Context context;
    /**
     * Public and static, so it is shared across receiver instances and visible to other classes.
     * It holds the internal module IDs that survive the cleanup pass.
     */
    public static ArrayList<String> calendarModuleIds = new ArrayList<String>();
    @Override
    public void onReceive(Context context, Intent  intent) {
        this.context = context;
        // Moves the query and database work off the main thread, and the string argument is not
        // read by the task.
        new CustomLoader().execute("");
    }

    /**
     * Runs on the background thread at the end of a scan. Each stored activity of the given
     * calendar ID that is not completed is kept only if its internal module ID is in
     * calendarModuleIds, and otherwise it is deleted by that ID. Completed activities are never
     * touched. For example, uncompleted rows A and B with calendarModuleIds = [A] delete only B.
     */
    private void deleteOldActivities(){
        try {
            List<Activity> listOdlActivities = DatabaseHelper.getActivityTable().getCalendars("66547EFF-7C6E-6C80-2426-24DF454314C5");
            boolean deleteActivity = false;
            if( listOdlActivities != null ) {
                for(Activity activity: listOdlActivities) {
                    if( !activity.isCompleted() ) {
                        Logger2.debug( "BD: " + activity.getTitle() + " - " + activity.getInternalModuleID() + "\n" );
                        // Reset for each activity, so the decision for one row never carries over
                        // to the next.
                        deleteActivity = true;
                        if (calendarModuleIds.contains(activity.getInternalModuleID())) {
                            Logger2.info("Calendar contiene: " + activity.getTitle() + " - " + activity.getInternalModuleID());
                            deleteActivity = false;
                        }
                        if (deleteActivity) {
                            int result = DatabaseHelper.getActivityTable().deleteByModuleID(activity.getInternalModuleID());
                            if( result>0 ) {
                                Logger2.info("Calendar elimino: " + activity.getTitle() + " - " + activity.getInternalModuleID());
                            }
                        }
                    }
                }
            }
            // Posted even when the stored list is null, so listeners refresh after every pass that
            // does not throw.
            EventBus.getDefault().post(new ActivityUpdatedEvent( "", "") );
        }catch(Exception ex ) {
            Logger2.error( "Calendar error: " + ex.getMessage().toString() );
        }
    }

    /**
     * A non-static inner class, so it can read the receiver's context field and call
     * deleteOldActivities.
     */
    class CustomLoader extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                if( AppPreferences.isGmail( ) ) {
                    ContextCompat.checkSelfPermission( context, android.Manifest.permission.READ_CALENDAR);
                    // Queries all events, sorted by start ascending. The projection order fixes
                    // the column indexes used below: 0 is the ID, 1 the title, 2 the description,
                    // 3 the start, 4 the end and 5 the location.
                    Cursor cursor = context.getContentResolver( ).query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE,
                                    CalendarContract.Events.DESCRIPTION, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_LOCATION},
                            null, null, CalendarContract.Events.DTSTART + " ASC");

                    // A fresh empty list before each scan means that IDs from an earlier broadcast
                    // cannot protect rows in this pass.
                    calendarModuleIds = new ArrayList<String>(  );
                    calendarModuleIds.clear();
                    while( cursor.moveToNext( ) ) {
                        try {
                            // Events missing a start or an end are skipped, and both times are
                            // read as epoch milliseconds.
                            if( cursor.getString(3) != null && cursor.getString(4) !=null  ) {
                                Date startDate = new Date( cursor.getLong(3) );
                                Date endDate = new Date( cursor.getLong(4) );
                                // Keeps events that start at any time today or later, so one that
                                // began this morning and has already ended still counts, while
                                // events from an earlier day are dropped.
                                if (DateUtils.isSameDay(startDate, new Date()) || startDate.after( new Date() ) ) {
                                    CalendarActivity calendarActivity = new CalendarActivity(cursor.getString(0), cursor.getString(1), cursor.getString(2), startDate, endDate, cursor.getString(5));
                                    // The last ID passed here is the same one deleteOldActivities
                                    // filters on, which ties the rows created here to that
                                    // cleanup.
                                    UtilActivity.INSTANCE.createActivityCalendar("B0A8BE96-A392-4CCE-9B43-645AD7103524", calendarActivity, "66547EFF-7C6E-6C80-2426-24DF454314C5", context);
                                }
                            }
                        }catch (Exception ex) {
                            Logger2.error( "Calendar error: " + ex.getMessage().toString() );
                        }
                    }
                    cursor.close();
                    // Runs only after the cursor has been read to the end, so the cleanup sees the
                    // whole scan.
                    deleteOldActivities( );
                }
            }catch (Exception ex) {
                Logger2.error( "Calendar error: " + ex.getMessage().toString() );
            }
            // The result is not used, since the task defines no onPostExecute.
            return null;
        }

    }

}
