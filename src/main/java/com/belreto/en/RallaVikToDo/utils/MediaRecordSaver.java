/*
 * Creates a photo, audio or video note, stores it in the local note table and starts MediaUploader
 * tasks for its files; each public constructor performs one whole save. Uploads start only after a
 * successful insert, except in the constructor taking a noteId, which skips the insert. The first
 * constructor and saveWithLocation also add sharing rows through createSharedNotes and refresh the
 * updated-at stamps of the owning activity. The float-coordinate constructor may defer its save:
 * it asks for a one-shot location fix, and LocationUploadCallback calls saveWithLocation when the
 * fix arrives.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.location.Location;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedNote;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.multimedia.MediaUploader;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

import location.tracking.core.LocationManagerWrapper;

import java.io.File;
import java.util.Date;
import java.util.List;

public class MediaRecordSaver {
    private Location lastLocation = null;
    /**
     * Set by the field-based constructors and by saveWithLocation; the constructors that take a
     * Note work on their argument instead.
     */
    private Note note;

    public MediaRecordSaver(String title, String description, String category, String tag, String summary, String status, double latitude, double longitude, String address, boolean shared, boolean pinned, boolean favorite, boolean visible, File photoFile, String idActivity, Context context) {
        // photoFile must be non-null, since its path and name are read at once.
        this.note = new Note("", title, description, category, photoFile.getPath(), photoFile.getName(), tag, summary, status, latitude, longitude, address, shared, 0, pinned, favorite, visible, "", "", DateHelper.formatUtcIso(new Date()), AppUtils.currentTimeMillis(), AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
        // When the insert fails nothing else happens: no sharing rows, no timestamp update, no
        // upload.
        if (DatabaseHelper.getNoteTable().insert(this.note)) {
            Activity activity = DatabaseHelper.getActivityTable().get(this.note.getActivityId());
            // Type 9999: sharing rows go under the activity itself when it is detached, otherwise
            // under the activity that owns its category; in both cases the timestamps refreshed
            // are those of the category's activity.
            if (activity.getActivityType() == 9999) {
                if (activity.isActivityIsDetached()) {
                    createSharedNotes(activity.getActivityID(), this.note.getNoteId());
                } else {
                    Category catDetached = DatabaseHelper.getCategoryTable().get(activity.getCategoryID());
                    createSharedNotes(catDetached.getActivityId(), this.note.getNoteId());
                }
                Category category2 = DatabaseHelper.getCategoryTable().get(activity.getCategoryID());
                Activity activityParent = DatabaseHelper.getActivityTable().get(category2.getActivityId());
                activityParent.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                activityParent.setUpdatedAt(AppUtils.utcTimestampMinute());
                DatabaseHelper.getActivityTable().update(activityParent);
            } else {
                // Any other type: sharing rows and updated-at stamps both go to the note's own
                // activity.
                createSharedNotes(this.note.getActivityId(), this.note.getNoteId());
                activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                activity.setUpdatedAt(AppUtils.utcTimestampMinute());
                DatabaseHelper.getActivityTable().update(activity);
            }
            // The photo upload, passing 0 and idActivity, starts only after all table writes.
            new MediaUploader(this.note.getNoteId(), this.note.getFileName(), 0, idActivity, this.note, context).execute(new File[]{photoFile});
        }
    }

    public MediaRecordSaver(String title, String description, String category, String tag, String summary, String status, float latitude, float longitude, String address, boolean shared, boolean pinned, boolean favorite, boolean visible, File photoFile, File audioFile, Context context, String userId) {
        // Two cases skip the fix and save at once with a "no_location" Location at 0.0, 0.0:
        // location services are off, or AppUtils.isN900Device() returns true.
        if (!LocationManagerWrapper.from(context).location().state().isEnabled()) {
            Location location = new Location("no_location");
            location.setLatitude(0.0d);
            location.setLongitude(0.0d);
            saveWithLocation(location, title, description, category, tag, summary, status, latitude, longitude, address, shared, pinned, favorite, visible, photoFile, audioFile, context, userId);
        } else if (AppUtils.isN900Device()) {
            Location location = new Location("no_location");
            location.setLatitude(0.0d);
            location.setLongitude(0.0d);
            saveWithLocation(location, title, description, category, tag, summary, status, latitude, longitude, address, shared, pinned, favorite, visible, photoFile, audioFile, context, userId);
        } else {
            // Otherwise the save is deferred: the constructor returns before any insert, and
            // LocationUploadCallback calls saveWithLocation on this instance when the one-shot fix
            // arrives.
            LocationManagerWrapper.SyncRequest request = LocationManagerWrapper.from(context).location();
            request.oneShot();
          	request.start(new LocationUploadCallback(this, title, description, category, tag, summary, status, latitude, longitude, address, shared, pinned, favorite, visible, photoFile, audioFile, context, userId));
        }
    }

    final void saveWithLocation(Location location, String title, String description, String category, String tag, String summary, String status, float latitude, float longitude, String address, boolean shared, boolean pinned, boolean favorite, boolean visible, File photoFile, File audioFile, Context context, String userId) {
        // The note's coordinates come from location, falling back to 0.0, 0.0 when it is null.
        double lat = 0.0d;
        double lon = 0.0d;
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        }
        // Both photoFile and audioFile must be non-null, as their paths are read here.
        this.note = new Note("", title, description, category, photoFile.getPath(), photoFile.getName(), tag, audioFile.getPath(), status, lat, lon, address, shared, 0, pinned, favorite, visible, "", "", DateHelper.formatUtcIso(new Date()), AppUtils.currentTimeMillis(), AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
        if (DatabaseHelper.getNoteTable().insert(this.note)) {
            Activity activity = DatabaseHelper.getActivityTable().get(this.note.getActivityId());
            // Same sharing and timestamp rules as in the first constructor.
            if (activity.getActivityType() == 9999) {
                if (activity.isActivityIsDetached()) {
                    createSharedNotes(activity.getActivityID(), this.note.getNoteId());
                } else {
                    Category catDetached = DatabaseHelper.getCategoryTable().get(activity.getCategoryID());
                    createSharedNotes(catDetached.getActivityId(), this.note.getNoteId());
                }
                Category category2 = DatabaseHelper.getCategoryTable().get(activity.getCategoryID());
                Activity activityParent = DatabaseHelper.getActivityTable().get(category2.getActivityId());
                activityParent.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                activityParent.setUpdatedAt(AppUtils.utcTimestampMinute());
                DatabaseHelper.getActivityTable().update(activityParent);
            } else {
                createSharedNotes(this.note.getActivityId(), this.note.getNoteId());
                activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                activity.setUpdatedAt(AppUtils.utcTimestampMinute());
                DatabaseHelper.getActivityTable().update(activity);
            }
            // The audio upload, passing 2 and userId, is created before the setters below run, so
            // it reads getFileName() as the Note constructor set it.
            new MediaUploader(this.note.getNoteId(), this.note.getFileName(), 2, userId, this.note, context).execute(new File[]{audioFile});
            // The note is then pointed at the photo as content and the audio as thumbnail, with
            // the two file names as remote ids, before the photo upload that passes 1.
            this.note.setContentPath(photoFile.getPath());
            this.note.setThumbnailPath(audioFile.getPath());
            this.note.setFileName(photoFile.getName());
            this.note.setRemoteContentId(photoFile.getName());
            this.note.setRemoteThumbnailId(audioFile.getName());
            new MediaUploader(this.note.getNoteId(), this.note, 1, context, userId).execute(new File[]{photoFile});
        }
    }

    /**
     * Adds one acceptance row per sharing entry of activityID, with status 9999 for the entry
     * assigned to the signed-in user and 0 for the others. Example: three shares, one of them the
     * current user's, give three rows, one at 9999 and two at 0; no shares give no rows. Insert
     * results are not checked.
     */
    private void createSharedNotes(String activityID, String noteId) {
        int acceptanceStatus;
        List<SharedActivity> sharedActivityList = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityID);

        for( SharedActivity sharedActivity : sharedActivityList ){
            if (sharedActivity.getAssignedUserId().equals(ProfileManager.getInstance().getUser().getAccount().getUserId())){
                acceptanceStatus = 9999;
            }else {
                acceptanceStatus = 0;
            }
            AcceptanceStatusSharedNote acceptanceStatusSharedNote = new AcceptanceStatusSharedNote(
                    "", "",
                    noteId, sharedActivity.getSharedActivityId(), acceptanceStatus,
                    AppUtils.utcTimestampMinute(), Long.valueOf(AppUtils.currentTimeMillis())
            );
            DatabaseHelper.getAcceptanceStatusSharedNoteTable().insert(acceptanceStatusSharedNote);
        }
	}

    public MediaRecordSaver(String title, String description, String category, String tag, String summary, String status, float latitude, float longitude, String address, boolean shared, boolean pinned, boolean favorite, boolean visible, File photoFile, File audioFile, Context context, String userId, String noteId) {
        // Uses the caller's noteId and coordinates as given and skips the insert, sharing rows and
        // activity stamps; it only starts the audio upload, passing 2, and the photo upload,
        // passing 3.
        this.note = new Note(noteId, title, description, category, photoFile.getPath(), photoFile.getName(), tag, audioFile.getPath(), status, latitude, longitude, address, shared, 0, pinned, favorite, visible, "", "", DateHelper.formatUtcIso(new Date()), AppUtils.currentTimeMillis(), AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
        new MediaUploader(this.note.getNoteId(), this.note.getFileName(), 2, userId, this.note, context).execute(new File[]{audioFile});
        new MediaUploader(this.note.getNoteId(), this.note, 3, context, userId).execute(new File[]{photoFile});
    }

    public MediaRecordSaver(Note note, File photoFile, File audioFile, Context home, String userName) {
        // Takes a note that is already built: only the insert gates the uploads, and no sharing
        // rows or activity stamps are written; audio and photo follow the same order and path
        // setup as in saveWithLocation.
        if (DatabaseHelper.getNoteTable().insert(note)) {
            new MediaUploader(note.getNoteId(), note.getFileName(), 2, userName, note, home).execute(new File[]{audioFile});
            note.setContentPath(photoFile.getPath());
            note.setThumbnailPath(audioFile.getPath());
            note.setFileName(photoFile.getName());
            note.setRemoteContentId(photoFile.getName());
            note.setRemoteThumbnailId(audioFile.getName());
            new MediaUploader(note.getNoteId(), note, 1, home, userName).execute(new File[]{photoFile});
        }
    }

    public MediaRecordSaver(Note note, File video, String activityId, Context home) {
        // Here the setters run before the uploader is created, so the upload that passes 0 gets
        // the video's name from getFileName().
        if (DatabaseHelper.getNoteTable().insert(note)) {
            note.setContentPath(video.getPath());
            note.setFileName(video.getName());
            note.setRemoteContentId(video.getName());
            new MediaUploader(note.getNoteId(), note.getFileName(), 0, activityId, note, home).execute(new File[]{video});
        }
    }
}
