package com.belreto.en.RallaVikToDo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ItemUpdateEvent;
import com.belreto.en.RallaVikToDo.model.ActivityTag;
import com.belreto.en.RallaVikToDo.model.ActivityPlace;
import com.belreto.en.RallaVikToDo.model.ActivitySharing;
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.Reminder;
import com.belreto.en.RallaVikToDo.model.Supervisor;
import com.belreto.en.RallaVikToDo.permisos.PermisoItem;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts that the task, meeting and travel editors share: the "for" and "cc" contact pickers
 * (picker results 99 and 98, removals through ItemUpdateEvent, permissions through PermisoItem)
 * and the rows written after a new activity is inserted (place, sharing, action, calendar
 * tracking and reminder), as NotesActivity writes them.
 */
class ActivityEditorHelper {

    final Activity host;
    final AddContactView forView;
    final AddContactView ccView;
    final HashMap<String, String> forContacts = new HashMap<>();
    final HashMap<String, String> ccContacts = new HashMap<>();
    final HashMap<String, String> groupsMap = new HashMap<>();
    final List<PermissionLevels> permissions = new ArrayList<>();

    ActivityEditorHelper(Activity host, AddContactView forView, AddContactView ccView) {
        this.host = host;
        this.forView = forView;
        this.ccView = ccView;
        // Without the sharing permission the pickers answer 999999, which onResult ignores.
        boolean sharing = ProfileManager.getInstance().getSession().isSharingAllowed();
        setup(forView, R.string.meeting_for, sharing ? 99 : 999999);
        setup(ccView, R.string.meeting_cc, sharing ? 98 : 999999);
    }

    /** Without pickers: the activity is shared with nobody but its creator. */
    ActivityEditorHelper(Activity host) {
        this.host = host;
        this.forView = null;
        this.ccView = null;
    }

    private void setup(AddContactView view, int label, int result) {
        view.setText(label);
        view.setHashMapContactos(new HashMap<>());
        view.setHashMapGroups(groupsMap);
        view.setBadge("0");
        view.setIntResult(result);
    }

    /** Merges a picker result into "for" (99) or "cc" (98); a contact stays in one list only. */
    boolean onResult(int resultCode, Intent intent) {
        if ((resultCode != 99 && resultCode != 98) || intent == null) {
            return false;
        }
        HashMap<String, String> groups = (HashMap<String, String>) intent.getSerializableExtra("listAddgroup");
        HashMap<String, String> picked = (HashMap<String, String>) intent.getSerializableExtra("listAdd");
        if (groups != null) {
            groupsMap.putAll(groups);
            forView.setHashMapGroups(groupsMap);
            ccView.setHashMapGroups(groupsMap);
        }
        HashMap<String, String> target = resultCode == 99 ? forContacts : ccContacts;
        HashMap<String, String> other = resultCode == 99 ? ccContacts : forContacts;
        if (picked != null) {
            for (Map.Entry<String, String> entry : picked.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && !other.containsKey(entry.getKey())) {
                    target.put(entry.getKey(), entry.getValue());
                }
            }
        }
        refresh();
        return true;
    }

    /** Removes the contact at the event's position from "for" (type 0) or "cc" (type 1). */
    void onItemUpdate(ItemUpdateEvent item) {
        HashMap<String, String> target = item.getType() == 0 ? forContacts : item.getType() == 1 ? ccContacts : null;
        if (target == null) {
            return;
        }
        int i = 0;
        for (Map.Entry<String, String> entry : target.entrySet()) {
            if (i == item.getPosition()) {
                target.remove(entry.getKey());
                break;
            }
            i++;
        }
        refresh();
    }

    /** Stores the levels picked in SettingContact for one contact name, replacing older ones. */
    void onPermission(PermisoItem event) {
        PermissionLevels levels = new PermissionLevels();
        levels.setName(event.label);
        levels.setFirstLevel(event.id);
        levels.setSecondLevel(event.value);
        levels.setThirdLevel(7);
        for (int i = 0; i < permissions.size(); i++) {
            if (permissions.get(i).getName().equals(event.label)) {
                permissions.remove(i);
                break;
            }
        }
        permissions.add(levels);
        refresh();
    }

    void refresh() {
        HashMap<String, String> all = new HashMap<>(forContacts);
        all.putAll(ccContacts);
        forView.setHashMapContactos(all);
        ccView.setHashMapContactos(all);
        forView.setBadge(String.valueOf(forContacts.size()));
        ccView.setBadge(String.valueOf(ccContacts.size()));
        forView.showContacts(AppUtils2.valuesToArray(forContacts), host, 0, AppUtils2.toPermissionCodesByValue(forContacts, permissions), AppUtils2.toPermissionMasksByValue(forContacts, permissions));
        ccView.showContacts(AppUtils2.valuesToArray(ccContacts), host, 1, AppUtils2.toPermissionCodesByValue(ccContacts, permissions), AppUtils2.toPermissionMasksByValue(ccContacts, permissions));
    }

    void hidePickers() {
        forView.setVisibility(android.view.View.GONE);
        ccView.setVisibility(android.view.View.GONE);
    }

    /**
     * Writes what follows a stored new activity, as AlarmActivity does: the category's supervisors
     * join "cc", the place and its link row, a reminder at reminderDate (scheduled when enabled and
     * stored) before the sharing rows, so the shared activity carries it, and the calendar tracking row.
     */
    void saveRelated(Context context, com.belreto.en.RallaVikToDo.model.Activity activity, Category category, Place place,
                     String summary, Date reminderDate, boolean reminderEnabled) {
        for (Supervisor supervisor : DatabaseHelper.getSupervisorTable().getByCategoryID()) {
            String categoryID = DatabaseHelper.getCategorySupervisorTable().getCategoryBySupervisorID(supervisor.getSupervisorId());
            if (category.getCategoryId().equals(categoryID) && !forContacts.containsKey(supervisor.getUserID())) {
                ccContacts.put(supervisor.getUserID(), supervisor.getFullName());
            }
        }

        if (place != null) {
            DatabaseHelper.getPlaceTable().insert(place);
            DatabaseHelper.getActivityPlaceTable().insert(new ActivityPlace(activity.getActivityID(),
                    place.getPlaceID(), place.isDisabled(), place.isSynced(), place.getUpdatedAt(),
                    place.getUpdatedAtTimeIntervalSince1970()));
        }

        Reminder reminder = new Reminder("", activity.getActivityID(), String.valueOf(ReminderAlarmHelper.nextUniqueId()),
                activity.getUserID(), activity.getTitle(), summary, activity.getStartDate(), 0, reminderEnabled,
                false, false, false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
        if (DatabaseHelper.getReminderTable().insert(reminder) && reminderEnabled) {
            // scheduleReminder reads this pattern as local clock time.
            DateHelper.scheduleReminder(context, reminder,
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(reminderDate), summary);
        }

        ActivitySharing.shareActivity(activity.getActivityID(), forContacts, ccContacts, permissions, "", false,
                new HashMap<>(), "");
        ToDoSharing.requestSharedUsersSync(activity.getActivityID());
        DatabaseHelper.getActivityTagTable().insert(new ActivityTag(activity.getActivityID(),
                "7602BD0F-7102-48CB-9E1A-A16082D57F90", AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis()));

        DatabaseHelper.getCalendarActivityTrackingTable().insert(new CalendarActivityTracking("",
                activity.getActivityID(), activity.getStartDate(), AppUtils.currentTimeMillis(), "", 0L, 255,
                AppUtils.currentTimeMillis(), false, false, false, AppUtils.utcTimestampMinute(),
                AppUtils.currentTimeMillis()));
    }

    /** Stored start dates are UTC with a literal Z; null when the text does not parse. */
    static Date parseUtc(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(date);
        } catch (Exception e) {
            return null;
        }
    }
}
