package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ActivitySharing
{
    /**
     * Builds the member list in order: current user, assigned users, shared users, then
     * sharersWithAgents. It then stores each member's row followed by its permission row. The
     * caller's permissionLevels list is changed, because one entry for the current user is
     * appended. Every map value is used as a full name and must be non-null. ProfileManager must
     * hold a current user with a JID, which is read again for each row.
     */
    public static void shareActivity(String activityId,
                                     HashMap<String, String> assignedUsers,
                                     HashMap<String, String> sharedUsers,
                                     List<PermissionLevels> permissionLevels,
                                     String activityType,
                                     boolean isSharedWithAgents,
                                     HashMap<String, String> sharersWithAgents,
                                     String agentName)
    {
        List<SharedActivity> sharedActivityMembers = new ArrayList<>();
        // The current user's own row: acceptance 9999 and recipient type 0, with the current user
        // as both the assigning and the assigned user.
        SharedActivity myself = new SharedActivity();
        myself.setActivityId(activityId);
        myself.setAcceptance(9999);
        myself.setAssignedUserFullName(ProfileManager.getInstance().getUser().getFullName());
        myself.setAssignedUserId(ProfileManager.getInstance().getUser().getJid().asEntityBareJidString());
        myself.setAssigningUserFullName(ProfileManager.getInstance().getUser().getFullName());
        myself.setAssigningUserId(ProfileManager.getInstance().getUser().getJid().asEntityBareJidString());
        myself.setRequestConfirmation(false);
        myself.setRecipientTypeId(0);

        /* Permission levels of the current user */
        PermissionLevels pool = new PermissionLevels();
        // This name is the key later matched against each member's assigned full name, so it must
        // equal the name on the row meant to receive these levels.
        pool.setName(ProfileManager.getInstance().getUser().getFullName());

        /* Add Permission levels by activitytype */
        if ("59DCCE29-C5DC-4B74-A76A-5D2C8EF28F4E".equals(activityType))
        {
            pool.setFirstLevel(520);
        }
        else if ("EDD4892E-9F29-4897-A92E-426E1CABA7B0".equals(activityType))
        {
            pool.setFirstLevel(780);
        }
        else if ("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C".equals(activityType))
        {
            pool.setFirstLevel(1006);
        }
        else if ("371A7E99-DDF8-4967-BE7A-4F3443550FC3".equals(activityType) ||
                "D2B422EF-B472-46F3-B905-539AC6234A7F".equals(activityType) ||
                "7EBBED5A-D294-46B0-8C8F-E6F303B441FB".equals(activityType))
        {
            // For these three types agentName must be non-null, since isEmpty() is called on it. A
            // non-empty agentName replaces the current user's full name on both name fields of the
            // own row and on the permission entry, which keeps the two matching.
            if (agentName.isEmpty() == false)
            {
                myself.setAssignedUserFullName(agentName);
                myself.setAssigningUserFullName(agentName);
                pool.setName(agentName);
            }

            pool.setFirstLevel(905);
        }
        else if ("ECE2AC46E-6B29-11E8-ADC0-FA7AE01BBEBC".equals(activityType) ||
                "D4E650BB-C92E-48B2-883C-73A3E16AffE0".equals(activityType) ||
                "C4E560BB-C52E-78B2-803C-73B3E16AffE4".equals(activityType))
        {
            pool.setFirstLevel(768);

        }
        else if ("1F93E47F-BB79-4E96-B735-6D6F1FAF2FE2".equals(activityType))
        {
            pool.setFirstLevel(640);
        }
        else
        {
            // Any activityType not listed above gets 1023, and so does null, since every
            // "literal".equals(null) is false. By contrast, an activityType of
            // "1F93E47F-BB79-4E96-B735-6D6F1FAF2FE2" gets 640 from the branch just above.
            pool.setFirstLevel(1023);
        }

        // The second and third levels are the same for every activityType; only the first level
        // varies.
        pool.setSecondLevel(67108863);
        pool.setThirdLevel(7);
        // Appended after any entries the caller supplied. The later lookup takes the first name
        // match, so a caller entry with the same name as the current user wins over these levels.
        permissionLevels.add(pool);

        //Adding my self to share list
        sharedActivityMembers.add(myself);

        //Add assigned users
        for (Map.Entry<String, String> entry : assignedUsers.entrySet())
        {
            // Assigned users start with acceptance 0 and list the current user as the one who
            // assigned them.
            SharedActivity shareWith = new SharedActivity();
            shareWith.setActivityId(activityId);
            shareWith.setAcceptance(0);
            shareWith.setAssigningUserId(ProfileManager.getInstance().getUser().getJid().asEntityBareJidString());
            shareWith.setAssigningUserFullName(ProfileManager.getInstance().getUser().getFullName());
            shareWith.setAssignedUserId(entry.getKey());
            shareWith.setAssignedUserFullName(entry.getValue());
            shareWith.setRequestConfirmation(false);

            // Recipient type is 3 only when the map value, which is the full name, is exactly the
            // string "agentUserID"; any other value gives 1.
            if (entry.getValue().equals("agentUserID"))
                shareWith.setRecipientTypeId(3);
            else
                shareWith.setRecipientTypeId(1);
            sharedActivityMembers.add(shareWith);
        }

        //Add shared users
        for (Map.Entry<String, String> entry : sharedUsers.entrySet())
        {
            SharedActivity shareWith = new SharedActivity();
            shareWith.setActivityId(activityId);
            shareWith.setAcceptance(0);
            shareWith.setAssigningUserId(ProfileManager.getInstance().getUser().getJid().asEntityBareJidString());
            shareWith.setAssigningUserFullName(ProfileManager.getInstance().getUser().getFullName());
            shareWith.setAssignedUserId(entry.getKey());
            shareWith.setAssignedUserFullName(entry.getValue());
            shareWith.setRequestConfirmation(false);

            // One flag sets the recipient type for every shared user at once: 3 when
            // isSharedWithAgents is true, else 2.
            if(isSharedWithAgents)
                shareWith.setRecipientTypeId(3);
            else
                shareWith.setRecipientTypeId(2);

            sharedActivityMembers.add(shareWith);
        }

        //Add sharer agents
        for (Map.Entry<String, String> entry : sharersWithAgents.entrySet())
        {
            SharedActivity shareWith = new SharedActivity();
            shareWith.setActivityId(activityId);
            shareWith.setAcceptance(0);
            shareWith.setAssigningUserId(ProfileManager.getInstance().getUser().getJid().asEntityBareJidString());
            shareWith.setAssigningUserFullName(ProfileManager.getInstance().getUser().getFullName());
            shareWith.setAssignedUserId(entry.getKey());
            shareWith.setAssignedUserFullName(entry.getValue());
            shareWith.setRequestConfirmation(false);

            shareWith.setRecipientTypeId(3);
            sharedActivityMembers.add(shareWith);
        }

        /*Storing Shared activity in DB*/
        for (SharedActivity sharedActivity: sharedActivityMembers)
        {
            // A fresh row is built for each member with an empty id and its own AppUtils
            // timestamps, copying only the member's user fields; the list entries themselves are
            // never inserted.
            SharedActivity insertElement = new SharedActivity(
                    "",
                    activityId,
                    sharedActivity.getAssigningUserId(),
                    sharedActivity.getAssigningUserFullName(),
                    sharedActivity.getAssignedUserId(),
                    sharedActivity.getAssignedUserFullName(),
                    sharedActivity.isRequestConfirmation(),
                    sharedActivity.getAcceptance(),
                    sharedActivity.getRecipientTypeId(),
                    true,
                    true,
                    false,
                    false,
                    AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis());
            // Each member's permission row is written right after its own row and carries that
            // row's getSharedActivityId().
            DatabaseHelper.getSharedActivityTable().insert(insertElement);

            /*Storing Permission in DB*/
            if (permissionLevels.size() == 0)
            {
                insertSharedPermission(activityId, insertElement.getSharedActivityId(), 1004, 67108863, 7);
            }
            else
            {
                // Use the permission levels whose name matches the assigned user's full name
                boolean isNamePermission = false;
                // Finds the first entry whose name equals the member's assigned full name and
                // keeps its index in pos. Example: with entries [caller's "X", current user's
                // entry], a member named "X" stops at pos 0. A member whose name matches nothing
                // leaves isNamePermission false and gets the defaults 1004, 67108863, 7. Every
                // entry's getName() must be non-null.
                int pos = 0;
                for (PermissionLevels permission: permissionLevels)
                {
                    String assignedUserFullName = permission.getName();
                    if (assignedUserFullName.equals(insertElement.getAssignedUserFullName()))
                    {
                        isNamePermission = true;
                        break;
                    }

                    pos++;
                }

                if (isNamePermission)
                {
                    insertSharedPermission(activityId, insertElement.getSharedActivityId(),
                            permissionLevels.get(pos).getFirstLevel(),
                            permissionLevels.get(pos).getSecondLevel(),
                            permissionLevels.get(pos).getThirdLevel());
                }
                else
                {
                    insertSharedPermission(activityId, insertElement.getSharedActivityId(), 1004, 67108863, 7);
                }

            }
        }
    }

    /**
     * Builds one SharedPermission with empty id and category strings, so its constructor assigns
     * an AppUtils.randomUuid() id. The fourth and fifth masks are 0, the row is not disabled, and
     * it carries the current AppUtils timestamps. Each call inserts a separate row.
     */
    private static  void insertSharedPermission(String insertActivityId,
                                                String insertSharedActivityId,
                                                int insertFirstLevelPermissionMask,
                                                int insertSecondLevelPermissionMask,
                                                int insertThirdLevelPermissionMask)
    {
        SharedPermission insertElement = new SharedPermission(
                "",
                "",
                insertActivityId,
                insertSharedActivityId,
                insertFirstLevelPermissionMask,
                insertSecondLevelPermissionMask,
                insertThirdLevelPermissionMask,
                0,
                0,
                false,
                AppUtils.utcTimestampMinute(),
                AppUtils.currentTimeMillis());
        DatabaseHelper.getSharedPermissionTable().insert(insertElement);
    }

    /**
     * Adds members to an activity that is already shared. Ids already stored for the activity are
     * removed from the caller's three maps. The rest become new rows, with fullNameSelected and
     * userIdSelected as the assigning user, and each new row gets note-status and permission rows.
     * typeShareActivity is the recipient type for sharersWithAgents; assigned users get 1 and
     * shared users 2. Like shareActivity, this method appends an entry for the current user to
     * permissionLevels.
     */
    public static void updateActivitySharing(String activityId,
                                             String fullNameSelected,
                                             String userIdSelected,
                                             HashMap<String, String> assignedUsers,
                                             HashMap<String, String> sharedUsers,
                                             List<PermissionLevels> permissionLevels,
                                             HashMap<String, String> sharersWithAgents,
                                             int typeShareActivity)
    {
        List<SharedActivity> activitiesList = new ArrayList<>();

        PermissionLevels pool = new PermissionLevels();
        pool.setName(ProfileManager.getInstance().getUser().getFullName());
        // Fixed at 1023 whatever the activity type. The current user is not added as a row here,
        // so this entry applies only to a new member whose assigned full name equals the current
        // user's.
        pool.setFirstLevel(1023);
        pool.setSecondLevel(67108863);
        pool.setThirdLevel(7);
        permissionLevels.add(pool);

        // Read once, before any insert, so the rows added below do not affect the duplicate check.
        List<SharedActivity> sharedActivitiesList = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);

        // The loop iterates a merged copy so it can remove entries from the three original maps
        // without a ConcurrentModificationException. If the same id is in several maps, the copy
        // keeps the last value put, but the removal below still clears that id from all three.
        HashMap<String, String> temporalTable = new HashMap<>();
        temporalTable.putAll(assignedUsers);
        temporalTable.putAll(sharedUsers);
        temporalTable.putAll(sharersWithAgents);

        int acceptance;
        // Acceptance is 1 when the activity's room exists, otherwise 0. The same value decides
        // below whether note status is copied and members are pushed, or a sync is requested.
        if (ToDoSharing.roomExists(activityId))
            acceptance = 1;
        else
            acceptance = 0;

        /*
        Removing actual sharedWith users.
        This users who have been shared the ToDo before are removed from new shared list.
        * */
        for (Map.Entry entry : temporalTable.entrySet())
        {
            // Entries with a null id or name are never removed here, and they are also skipped
            // when rows are built.
            if ((entry.getKey() != null) && (entry.getValue() != null))
            {
                for (SharedActivity item : sharedActivitiesList)
                {
                    // Each stored row's assigned user id must be non-null. A match removes that id
                    // from every map the caller passed in, so on return the maps no longer hold
                    // ids that were already stored.
                    if (item.getAssignedUserId().equals(entry.getKey()))
                    {
                        assignedUsers.remove(entry.getKey());
                        sharedUsers.remove(entry.getKey());
                        sharersWithAgents.remove(entry.getKey());
                    }
                }
            }
        }

        //Update assigned item user
        for (Map.Entry<String, String> entry : assignedUsers.entrySet())
        {
            if ((entry.getKey() != null) && (entry.getValue() != null))
            {
                SharedActivity item = new SharedActivity();
                item.setActivityId(activityId);
                item.setAcceptance(acceptance);
                // The assigning user comes from the userIdSelected and fullNameSelected
                // parameters, not from the profile as in shareActivity.
                item.setAssigningUserId(userIdSelected);
                item.setAssigningUserFullName(fullNameSelected);
                item.setAssignedUserId(entry.getKey());
                item.setAssignedUserFullName(entry.getValue());
                item.setRequestConfirmation(false);
                item.setRecipientTypeId(1);
                activitiesList.add(item);
            }
        }

        //Update shared item user
        for (Map.Entry<String, String> entry : sharedUsers.entrySet())
        {
            if ((entry.getKey() != null) && (entry.getValue() != null))
            {
                SharedActivity item = new SharedActivity();
                item.setActivityId(activityId);
                item.setAcceptance(acceptance);
                item.setAssigningUserId(userIdSelected);
                item.setAssigningUserFullName(fullNameSelected);
                item.setAssignedUserId(entry.getKey());
                item.setAssignedUserFullName(entry.getValue());
                item.setRequestConfirmation(false);
                item.setRecipientTypeId(2);
                activitiesList.add(item);
            }
        }

        //Update shared with agents item user
        for (Map.Entry<String, String> entry : sharersWithAgents.entrySet())
        {
            if ((entry.getKey() != null) && (entry.getValue() != null))
            {
                SharedActivity item = new SharedActivity();
                item.setActivityId(activityId);
                item.setAcceptance(acceptance);
                item.setAssigningUserId(userIdSelected);
                item.setAssigningUserFullName(fullNameSelected);
                item.setAssignedUserId(entry.getKey());
                item.setAssignedUserFullName(entry.getValue());
                item.setRequestConfirmation(false);
                // Unlike the other two groups, the recipient type here is whatever
                // typeShareActivity the caller passes.
                item.setRecipientTypeId(typeShareActivity);
                activitiesList.add(item);
            }
        }

        List<SharedActivity> sharedActivityInserted = new ArrayList<>();
        /*Storing Shared activity in DB*/

        for (SharedActivity item: activitiesList)
        {
            SharedActivity insertItem = new SharedActivity("",
                    activityId,
                    item.getAssigningUserId(),
                    item.getAssigningUserFullName(),
                    item.getAssignedUserId(),
                    item.getAssignedUserFullName(),
                    item.isRequestConfirmation(),
                    item.getAcceptance(),
                    item.getRecipientTypeId(),
                    true,
                    true,
                    false,
                    false,
                    AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis());
            DatabaseHelper.getSharedActivityTable().insert(insertItem);
            // Kept so the branches below work on the rows as inserted, with their
            // getSharedActivityId() values.
            sharedActivityInserted.add(insertItem);
        }

        if (acceptance != 0)
        {
            /*Storing ToDo Parent notes status in each new SharedActivityID*/
            List<AcceptanceNoteContract> parentNoteList = DatabaseHelper.getSharedActivityTable().getNoteNewContact(activityId , 9999);

            // Every new row gets one status row for each note returned by
            // getNoteNewContact(activityId, 9999). 9999 is the acceptance value shareActivity
            // writes on the current user's own row.
            for (SharedActivity activity : sharedActivityInserted)
            {
                for (AcceptanceNoteContract note : parentNoteList)
                {
                    // Any global delivery status of 1 or more is stored as 1, and lower values
                    // pass through unchanged. Example: 3 becomes 1, and 0 stays 0.
                    int deliveryStatus = note.getGlobalDeliveryStatus() >= 1 ? 1 : note.getGlobalDeliveryStatus();
                    AcceptanceStatusSharedNote insertAcceptance = new AcceptanceStatusSharedNote("",
                            note.getStanzaID(),
                            note.getNoteID(),
                            activity.getSharedActivityId(),
                            deliveryStatus,
                            AppUtils.utcTimestampMinute(),
                            AppUtils.currentTimeMillis());
                    DatabaseHelper.getAcceptanceStatusSharedNoteTable().insert(insertAcceptance);
                }

                if (sharedActivityInserted.size() > 0)
                {
                    if (permissionLevels.size() == 0)
                    {
                        insertSharedPermission(activityId, activity.getSharedActivityId(), 1004, 67108863, 7);
                    }
                    else
                    {
                        boolean isNamePermission = false;
                        int pos = 0;
                        for (PermissionLevels permission: permissionLevels)
                        {
                            String assignedUserFullName = permission.getName();
                            if (assignedUserFullName.equals(activity.getAssignedUserFullName()))
                            {
                                isNamePermission = true;
                                break;
                            }

                            pos++;
                        }

                        if (isNamePermission)
                        {
                            insertSharedPermission(activityId, activity.getSharedActivityId(),
                                    permissionLevels.get(pos).getFirstLevel(),
                                    permissionLevels.get(pos).getSecondLevel(),
                                    permissionLevels.get(pos).getThirdLevel());
                        }
                        else
                        {
                            insertSharedPermission(activityId, activity.getSharedActivityId(), 1004, 67108863, 7);
                        }
                    }
                }
            }

            if (sharedActivityInserted.size() > 0)
            {
                JSONArray jarrShared = DatabaseHelper.getSharedActivityTable().getJSONArray(sharedActivityInserted);
                XmppChatManager.getInstance().sendSharedUsers(activityId, jarrShared);
                ToDoSharing.shareToDoSharedUsersSecurity(activityId, sharedActivityInserted);
                ToDoSharing.shareToDoSharedWithUsers(activityId, sharedActivityInserted);
            }
        }
        else
        {
            // Without a room, every note stored for the activity gets a status row for each new
            // member, with an empty stanza id and status 0.
            List<Note> parentNote = DatabaseHelper.getNoteTable().getByActivityID(activityId);

            for (SharedActivity activity : sharedActivityInserted)
            {
                for (Note note : parentNote)
                {
                    //Storing ToDo Parent INFO
                    AcceptanceStatusSharedNote insertElement = new AcceptanceStatusSharedNote("",
                            "",
                            note.getNoteId(),
                            activity.getSharedActivityId(),
                            0,
                            AppUtils.utcTimestampMinute(),
                            AppUtils.currentTimeMillis());
                    DatabaseHelper.getAcceptanceStatusSharedNoteTable().insert(insertElement);
                }

                if (sharedActivityInserted.size() > 0)
                {
                    /*Storing Permission in DB*/
                    if (permissionLevels.size() == 0)
                    {
                        insertSharedPermission(activityId, activity.getSharedActivityId(), 1004, 67108863, 7);
                    }
                    else
                    {
                        boolean isNamePermission = false;
                        int pos = 0;
                        for (PermissionLevels permission: permissionLevels)
                        {
                            String assignedUserFullName = permission.getName();
                            if (assignedUserFullName.equals(activity.getAssignedUserFullName())) {
                                isNamePermission = true;
                                break;
                            }

                            pos++;
                        }

                        if (isNamePermission)
                        {
                            insertSharedPermission(activityId, activity.getSharedActivityId(),
                                    permissionLevels.get(pos).getFirstLevel(),
                                    permissionLevels.get(pos).getSecondLevel(),
                                    permissionLevels.get(pos).getThirdLevel());
                        }
                        else
                        {
                            insertSharedPermission(activityId, activity.getSharedActivityId(), 1004, 67108863, 7);
                        }
                    }
                }
            }

            // Called whether or not any row was inserted.
            ToDoSharing.requestSharedUsersSync(activityId);
        }

        // Checked after the duplicate removal, so the notice is sent only when sharersWithAgents
        // still has entries: agent sharers not stored before, or entries with a null id or name.
        if (sharersWithAgents.size() > 0)
            ToDoSharing.sendTodoNotice(activityId, ProfileManager.getInstance().getUser().getJid().asEntityBareJidString());
    }
}
