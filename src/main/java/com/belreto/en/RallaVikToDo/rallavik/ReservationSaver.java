/*
 * Turns the first object of a reservation JSON array into local records and shares them. It builds
 * an activity from that object's dates and location and adds a place only when none is linked yet.
 * It then adds a calendar entry, a tag and a reminder, sets sharing permissions, and stores extra
 * data built from the place affiliations. The inserts run one after another with no rollback, so a
 * JSON or date error partway through leaves the earlier rows stored and shows the failure toast.
 * The user comes from ProfileManager's current account.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.Context;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.ActivityPlace;
import com.belreto.en.RallaVikToDo.model.ActivitySharing;
import com.belreto.en.RallaVikToDo.model.ActivityTag;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.Reminder;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.DescribedJid;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservationSaver {

    /**
     * r picks the first permission level for the two fixed JIDs: 768 when true, 905 when false.
     * listJid may be null, and then only those two JIDs are shared.
     */
    public static void save(org.json.JSONArray reservation, Context context, List<PlaceAffiliation> affiliations, List<DescribedJid> listJid, String originData, boolean r) {
        try {
            // Only index 0 is read, and any further entries of the array are ignored.
            JSONObject userObj = reservation.optJSONObject(0);

            String userId;

            userId = ProfileManager.getInstance().getUser().getAccount().getId();

            String Activitydate = userObj.getString("StartDate");
            String endActivitydate = userObj.getString("EndDate");




            // The pattern reads only the leading year-month-day text, giving midnight in the
            // device's default time zone, so any time part of StartDate or EndDate is dropped.
            SimpleDateFormat parseador = new SimpleDateFormat("yyyy-MM-dd");

            parseador.parse(Activitydate);

            Date toPutGMTDate = parseador.parse(Activitydate);
            // The end date is the parsed end date, but no earlier than the start plus one hour, so a
            // start and end of 2024-03-10 gives an end of 2024-03-10 01:00.
            Date endDate = parseador.parse(endActivitydate);
            if (!endDate.after(DateUtils.addHours(toPutGMTDate,1))) endDate = DateUtils.addHours(toPutGMTDate,1);


            String strEndDate = parseador.format(endDate);


            String place = userObj.getString("Location");

            String Address = userObj.getString("Address");

            String startDateGMT = DateHelper.formatUtcIso(toPutGMTDate);
            String endDateGMT = DateHelper.formatUtcIso(endDate);



            // A fixed category ID selects the category whose ID, activity type, name and project
            // progress are copied into the activity.
            String categoryID = "90539B77-3DE7-4201-9221-F274DB8D3E20";
            Category category = DatabaseHelper.getCategoryTable().get(categoryID);

            // ModuleId becomes an activity field and is also the identifier passed to
            // shareActivity later.
            String crdId = userObj.getString("ModuleId");
            String scheduleUuid;

            // The raw StartDate and EndDate strings go in unchanged, while the epoch values are
            // seconds from getTime()/1000. So the end seconds follow the one-hour floor even when
            // the end string does not, and the final argument is the start in milliseconds.
            Activity activityToSave = new Activity(userObj.getString("ActivitiId"), category.getCategoryId(), "", crdId,
                    scheduleUuid = userObj.getString("ScheduleID"), userId,"",place,place, "" , Address ,false , Activitydate,toPutGMTDate.getTime()/1000,endActivitydate,endDate.getTime()/1000, Float.parseFloat("0"),0, "0", "",category.getActivityType(),category.getName(), category.getProjectProgress(), false , "5", 0L, true, false , false,0,0, "",0, false, false, "", false, false, AppUtils.utcTimestampMinute(),AppUtils.currentTimeMillis(),startDateGMT,toPutGMTDate.getTime());



            String activityIDDATA;

            activityIDDATA=activityToSave.getActivityID();



            // A place is created only when none is linked to this activity ID, so saving the same
            // reservation again adds no second place.
            List<Place> pl = DatabaseHelper.getPlaceTable().getByActivityID(activityToSave.getActivityID());

            if(pl.size()==0){


                    Place placeToSave = new Place();

                    // Position must be latitude then longitude, separated by a comma:
                    // "10.5,-20.25" gives latitude 10.5 and longitude -20.25.
                    String[] location = userObj.getString("Position").split(",");

                    placeToSave.setPlaceTypeID(Integer.parseInt("1"));
                    placeToSave.setName(userObj.getString("Location"));
                    // The place gets a fresh random ID rather than one taken from the reservation
                    // data.
                    String id = AppUtils.randomUuid();
                    placeToSave.setPlaceID(id);
                    placeToSave.setUserID(userId);
                    placeToSave.setFormattedAddress(userObj.getString("Address"));

                    placeToSave.setLatitude(Float.parseFloat(location[0]));
                    placeToSave.setLongitude(Float.parseFloat(location[1]));

                    placeToSave.setRadius(0);

                    placeToSave.setSynced(false);
                    placeToSave.setDisabled(false);

                    placeToSave.setUpdatedAt(AppUtils.utcTimestampMinute());
                    placeToSave.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());

                DatabaseHelper.getPlaceTable().insert(placeToSave);

                    // The link row copies the place's disabled flag, sync flag and timestamps, so
                    // both rows carry the same values.
                    ActivityPlace activityPlace = new ActivityPlace(activityIDDATA, placeToSave.getPlaceID(), placeToSave.isDisabled(), placeToSave.isSynced(), placeToSave.getUpdatedAt(), placeToSave.getUpdatedAtTimeIntervalSince1970());



                DatabaseHelper.getActivityPlaceTable().insert(activityPlace);

            }

            // The activity row is written after its place. The update event is posted right after,
            // so subscribers receive it only once the row exists.
            DatabaseHelper.getActivityTable().insert(activityToSave);

            EventBus.getDefault().post(new ActivityUpdatedEvent("", ""));



            // The tracking row gets the raw start string and the parsed start plus one day in
            // epoch seconds; for a start at midnight, that is the following midnight.
            Date calendatToupdate = parseador.parse(Activitydate);
            Date activityDateHelper = DateHelper.addDays(calendatToupdate, 1);

            CalendarActivityTracking caltrack= new CalendarActivityTracking("", activityIDDATA ,  Activitydate, DateHelper.toEpochSeconds(activityDateHelper) ,"",0L,255, AppUtils.currentTimeMillis(),false,false,false,AppUtils.utcTimestampMinute(),AppUtils.currentTimeMillis());
            DatabaseHelper.getCalendarActivityTrackingTable().insert(caltrack);


            // Every saved reservation gets the same fixed tag ID.
            ActivityTag tag = new  ActivityTag(activityIDDATA,"7602BD0F-7102-48CB-9E1A-A16082D57F90",AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
            DatabaseHelper.getActivityTagTable().insert(tag);


            // The date field must hold epoch milliseconds as a decimal string. The Z in the
            // pattern is literal text, and the formatter uses the default time zone.
            SimpleDateFormat fromServerUnformattedDate =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String fromServerFormattedDate  = fromServerUnformattedDate.format(new Date(Long.parseLong(userObj.getString("date"))));
            Reminder reminder = new Reminder("", activityToSave.getActivityID(), String.valueOf(ReminderAlarmHelper.nextUniqueId()), userId, place, Address, fromServerFormattedDate, 1, true, false, false, false, AppUtils.utcTimestampMinute(),AppUtils.currentTimeMillis());
            // The alarm is scheduled only when the reminder row was inserted.
            if (DatabaseHelper.getReminderTable().insert(reminder)) {
                DateHelper.scheduleReminder(context, reminder, fromServerFormattedDate, Address);
            }


            List<PermissionLevels> permissionList = new ArrayList<>();
            HashMap<String, String>shareJids = new HashMap<>();
            // Entries lacking a JID or a description are skipped. Each kept entry maps its JID to
            // its description and adds a permission named after the description. A repeated JID
            // keeps only its last description in the map but still adds one permission per
            // occurrence.
            if(listJid!= null){
               for (DescribedJid toShareWith : listJid) {
                if(toShareWith.getDescription()!=null && toShareWith.getJid()!=null) {
                    shareJids.put(toShareWith.getJid(), toShareWith.getDescription());

                    PermissionLevels toSharePermission = new PermissionLevels();
                    toSharePermission.setName(toShareWith.getDescription());
                    toSharePermission.setFirstLevel(905);
                    toSharePermission.setSecondLevel(67108863);
                    toSharePermission.setThirdLevel(7);
                    permissionList.add(toSharePermission);
                }
               }
            }

            final HashMap<String, String>extraFields = new HashMap<>();


            // The reservation's two JIDs map to the fixed names ZoneJid and PlaceJid, which the
            // two permissions below use. If both JIDs are equal, the map holds one key labeled
            // PlaceJid.
            HashMap<String, String>nameJids = new HashMap<>();
            nameJids.put(userObj.getString("UserJid"), "ZoneJid");
            nameJids.put(userObj.getString("otherJid"), "PlaceJid");

            PermissionLevels permissionA = new PermissionLevels();
            permissionA.setName("ZoneJid");
            if(r){
                permissionA.setFirstLevel(768);
            }else{
                permissionA.setFirstLevel(905);}
            permissionA.setSecondLevel(67108863);
            permissionA.setThirdLevel(7);
            permissionList.add(permissionA);

            PermissionLevels permissionB = new PermissionLevels();
            permissionB.setName("PlaceJid");
            if(r){
                permissionB.setFirstLevel(768);
            }else{
                permissionB.setFirstLevel(905);}
            permissionB.setSecondLevel(67108863);
            permissionB.setThirdLevel(7);
            permissionList.add(permissionB);



            // extraFields stays empty. The permission list holds the listed JIDs first and then
            // ZoneJid and PlaceJid, and it goes to the sharing call with shareJids, crdId,
            // nameJids and toName.
            ActivitySharing.shareActivity(activityIDDATA, shareJids, extraFields, permissionList, crdId, false, nameJids,userObj.getString("toName"));


            org.json.JSONArray tss = new JSONArray();


            JSONObject extraData= new JSONObject();

            // JSON errors inside this block are only printed, so the save continues with whatever
            // affiliations and extra data were added before the error.
            try {


            for (PlaceAffiliation toShareit : affiliations) {

                JSONObject zoneSharesItA =  new JSONObject();

                // Only PTE and ATE affiliations are written, each with its own field set, and both
                // set JIDCobranza to admin. Any other type adds nothing to tss.
                if(toShareit.getAffiliationType().equals("PTE")){

                    zoneSharesItA.put("affiliationType", toShareit.getAffiliationType());
                    zoneSharesItA.put("JIDCobranza", "admin");
                    zoneSharesItA.put("affiliationNumber", toShareit.getAffiliationNumber());
                    zoneSharesItA.put("currencyCode", toShareit.getCurrencyCode());
                    zoneSharesItA.put("fiid", toShareit.getFiid());
                    zoneSharesItA.put("logicalNetwork", toShareit.getLogicalNetwork());
                    // right-aligned, padded to 22 characters
                    zoneSharesItA.put("businessName", String.format("%1$" +22+ "s", toShareit.getBusinessName()));
                    zoneSharesItA.put("businessCity", toShareit.getBusinessCity());
                    zoneSharesItA.put("businessStateCode", toShareit.getBusinessStateCode());
                    zoneSharesItA.put("businessCountryCode", toShareit.getBusinessCountryCode());
                    zoneSharesItA.put("businessTypeCode", toShareit.getBusinessTypeCode());
                    zoneSharesItA.put("placeId", toShareit.getPlaceId());

                    tss.put(zoneSharesItA);

                }



                 if(toShareit.getAffiliationType().equals("ATE")){

                zoneSharesItA.put("affiliationType", toShareit.getAffiliationType());
                zoneSharesItA.put("JIDCobranza", "admin");
                zoneSharesItA.put("affiliationNumber", toShareit.getAffiliationNumber());
                zoneSharesItA.put("currencyCode", toShareit.getCurrencyCode());
                zoneSharesItA.put("messageReasonCode", toShareit.getMessageReasonCode());
                zoneSharesItA.put("cardAcceptorBusinessCode", toShareit.getCardAcceptorBusinessCode());
                zoneSharesItA.put("cardAcceptorIdentificationCode", toShareit.getCardAcceptorIdentificationCode());
                zoneSharesItA.put("paymentAggregator", toShareit.getPaymentAggregator());
                zoneSharesItA.put("sellerStreet", toShareit.getSellerStreet());
                zoneSharesItA.put("sellerCity", toShareit.getSellerCity());
                zoneSharesItA.put("sellerPostalCode", toShareit.getSellerPostalCode());
                zoneSharesItA.put("region", toShareit.getRegion());
                zoneSharesItA.put("sellerId", toShareit.getSellerId());
                zoneSharesItA.put("sellerEmailAddress", toShareit.getSellerEmailAddress());
                zoneSharesItA.put("sellerTelephone", toShareit.getSellerTelephone());
                zoneSharesItA.put("tokenRequestorId", toShareit.getTokenRequestorId());
                zoneSharesItA.put("placeId", toShareit.getPlaceId());

                tss.put(zoneSharesItA);

                }


            }


                // The zone fields are added after the loop, so a JSON error on an affiliation
                // skips them as well.
                extraData.put("zoneSharedId", userObj.getString("zoneSharedId"));
                extraData.put("zoneSharedName",userObj.getString("zoneSharedName"));


            } catch (JSONException e) {
            e.printStackTrace();
            }



            // The extra-data row stores the affiliation array and the zone fields as JSON text,
            // next to originData and Cost, keyed by extradataId and the same ActivitiId.
            ActivityExtraData activityExtraData = new ActivityExtraData(userObj.getString("extradataId"), userObj.getString("ActivitiId"), userObj.getString("Cost"), extraData.toString(), originData, "", tss.toString(), false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
            DatabaseHelper.getActivityExtraDataTable().insert(activityExtraData);




            // Syncing shared users is requested last, after every local row for the activity has
            // been written.
            ToDoSharing.requestSharedUsersSync(activityToSave.getActivityID());


            Toast.makeText(context, "Reservacion exitosa", Toast.LENGTH_SHORT).show();


        } catch (JSONException e) {
            Toast.makeText(context, "Algo anda mal", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (ParseException e) {
            Toast.makeText(context, "Algo anda mal", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }
}
