/*
 * Cordova plugin that turns a reservation sent from the web layer into a local activity with its
 * place, calendar entry, tag and reminder, then replies with a JSON summary. execute stores the
 * callback context in a field before calling saveReservation, which sends its result through that
 * field. saveReservation reads the first object of the argument array and derives the start and
 * end times. It writes rows through the DatabaseHelper tables, schedules the reminder, shares the
 * activity and answers OK. JSON or date parse failures are only printed, so no result is sent for
 * those calls.
 */
package com.belreto.en.RallaVikToDo.cordova;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityPlace;
import com.belreto.en.RallaVikToDo.model.ActivitySharing;
import com.belreto.en.RallaVikToDo.model.ActivityTag;
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.Reminder;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RallaVikData extends CordovaPlugin {
    /**
     * Overwritten by each execute call; saveReservation replies through whichever context was
     * stored last.
     */
    private CallbackContext callbackContext;

    public void saveReservation(JSONArray json) {
        try {
            // optJSONObject gives null for an empty array. The first getString then throws a
            // NullPointerException, which the catches below do not handle.
            JSONObject jsonObject1 = json.optJSONObject(0);
            String strProfileId = ProfileManager.getInstance().getUser().getJid().asEntityBareJidString();
            String strStartDate_= jsonObject1.getString("StartDate");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            // The start is parsed twice with the same pattern. The default-locale result is the
            // stored start time, and the other result becomes the UTC ISO string used for the
            // reminder and the calendar day.
            SimpleDateFormat simpleDateFormatDefault = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            String strStartDate_UTC = DateHelper.formatUtcIso(simpleDateFormat.parse(strStartDate_));
            Date dateStartDate = simpleDateFormatDefault.parse(strStartDate_);
            // The end is always one hour after the start, so a 10:00 start gives an 11:00 end.
            Date dateEndDate = DateUtils.addHours(dateStartDate, 1);
            // Formatted with the input pattern so the reply's endDate matches the format of
            // startDate.
            String strEndDate_ = simpleDateFormat.format(dateEndDate);
            String strName= jsonObject1.getString("Location");
            String strLoc=jsonObject1.getString("Address");
            String strStartDateFormatted=DateHelper.formatUtcIso(dateStartDate);
            String strEndDateFormatted=DateHelper.formatUtcIso(dateEndDate);
            // The category is fetched by a fixed key and must exist, because its id, activity
            // type, name and progress are copied into the activity below.
            Category categoryTable = DatabaseHelper.getCategoryTable().get("90539B77-3DE7-4201-9221-F274DB8D3E20");
            String strResId = jsonObject1.getString("ModuleId");
            String InternalModuleID= jsonObject1.getString("ScheduleID");
            // Start and end are stored both as UTC ISO strings and as epoch seconds (milliseconds
            // divided by 1000). The final argument keeps the start in milliseconds, and the
            // Location value fills both name fields.
            Activity activityTable = new Activity ("",categoryTable.getCategoryId(),"",strResId,InternalModuleID,strProfileId,"",strName,strName,"",strLoc,false,
                    strStartDateFormatted,dateStartDate.getTime() / 1000,strEndDateFormatted,dateEndDate.getTime() / 1000,Float.parseFloat("0"),0,"0",
                    "",categoryTable.getActivityType(),categoryTable.getName(),categoryTable.getProjectProgress(),false,"5",0L,true,false,false,0,0,"",0
                    ,true,false,"",false,false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis(), strStartDateFormatted, dateStartDate.getTime());

            // This id keys every row inserted below.
            String currentActivity = activityTable.getActivityID();
            // A place is created and linked only when this activity has no place yet.
            if (DatabaseHelper.getPlaceTable().getByActivityID(currentActivity).size() == 0) {
                Place place = new Place();
                // Position must be "latitude,longitude"; for example, "1.5,2.25" gives 1.5 and
                // 2.25. A value without a comma leaves one element, and loc[1] then throws.
                String[] loc= jsonObject1.getString("Position").split(",");
                place.setPlaceTypeID(1);
                place.setName(jsonObject1.getString("Location"));
                place.setPlaceID(AppUtils.randomUuid());
                place.setUserID(strProfileId);
                place.setFormattedAddress(jsonObject1.getString("Address"));
                place.setLatitude(Float.parseFloat(loc[0]));
                place.setLongitude(Float.parseFloat(loc[1]));
                place.setRadius(0);
                place.setDisabled(false);
                place.setSynced(false);
                place.setUpdatedAt(AppUtils.utcTimestampMinute());
                place.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());

                DatabaseHelper.getPlaceTable().insert(place);

                // The link row copies the place's disabled, synced and update stamps, so both rows
                // start in the same state.
                ActivityPlace activityPlace = new ActivityPlace(currentActivity, place.getPlaceID(), place.isDisabled(), place.isSynced(), place.getUpdatedAt(), place.getUpdatedAtTimeIntervalSince1970());

                DatabaseHelper.getActivityPlaceTable().insert(activityPlace);

            }
            DatabaseHelper.getActivityTable().insert(activityTable);
            // DateFormat.parse reads only the leading year-month-day of the UTC string and ignores
            // the rest. The tracking entry is dated one day later, so a UTC start on day 14 is
            // tracked on day 15.
            Date cal_= new SimpleDateFormat("yyyy-MM-dd").parse(strStartDate_UTC);
            Date newDate = DateHelper.addDays(cal_,1);
            CalendarActivityTracking calendarActivityEntity = new CalendarActivityTracking("", currentActivity, DateHelper.formatUtcIso(newDate), DateHelper.toEpochSeconds(newDate), "",0L, 255, AppUtils.currentTimeMillis(), false, false, false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
            DatabaseHelper.getCalendarActivityTrackingTable().insert(calendarActivityEntity);

            // Tags the activity with a fixed tag id.
            ActivityTag actionTable = new ActivityTag(currentActivity,"7602BD0F-7102-48CB-9E1A-A16082D57F90",AppUtils.utcTimestampMinute(),Long.valueOf(AppUtils.currentTimeMillis()));
            DatabaseHelper.getActivityTagTable().insert(actionTable);

            // The reminder id is a fresh number from ReminderAlarmHelper, stored as text. The
            // reminder carries the name, the location and the UTC start.
            Reminder reminder_ = new Reminder("",currentActivity,String.valueOf(ReminderAlarmHelper.nextUniqueId()),strProfileId,strName,strLoc,strStartDate_UTC,1,true,false,false,false,
                    AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
            // The alarm is scheduled only when the insert reports success. repeatType is static
            // state on DateHelper, set just before scheduling, and it stays 1 for any later
            // reader.
            if(DatabaseHelper.getReminderTable().insert(reminder_)) {
                DateHelper.repeatType = 1;
                DateHelper.scheduleReminder(ApplicationSingleton.getInstance().getApplicationContext(), reminder_, strStartDate_UTC, strLoc);
            }

            // The reply echoes the input start and the derived end in the input format. title and
            // internalModuleID are read again from the payload, and activityType comes from its
            // Type key, not from the category.
            JSONObject returnReturn = new JSONObject();
            returnReturn.put("activityID",currentActivity);
            returnReturn.put("moduleID", strResId);
            returnReturn.put("endDate", strEndDate_);
            returnReturn.put("startDate", strStartDate_);
            returnReturn.put("categoryID", categoryTable.getCategoryId());
            returnReturn.put("title", jsonObject1.getString("Location"));
            returnReturn.put("internalModuleID", jsonObject1.getString("ScheduleID"));
            returnReturn.put("activityType", jsonObject1.getString("Type"));
            returnReturn.put("ownerID", strProfileId);

            HashMap<String, String> userPermissions = new HashMap<>();

            HashMap<String, String> controlResourceContactSharing = new HashMap<>();

            HashMap<String, String> controlResourcePlaceSharing = new HashMap<>();

            ArrayList arrActivityPlaces = new ArrayList();
            // Sharing is requested with empty permission maps, an empty place list and empty
            // strings.
            ActivitySharing.shareActivity(currentActivity, userPermissions, controlResourceContactSharing, arrActivityPlaces, "", false, controlResourcePlaceSharing, "");

            // Reached only when every step above completed without an exception.
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, returnReturn));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only activity_saveReservation is handled; any other action returns false, which Cordova
     * treats as an unhandled action.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stored before dispatch because saveReservation replies through this field, not through a
        // parameter.
        this.callbackContext = callbackContext;
        if(action.equals("activity_saveReservation"))
            saveReservation(args);
        else
            return false;

        return true;
    }
}
