/*
 * Static helpers for notes, shared-member acceptance rows, map polygons, image orientation and
 * toasts, reached through the companion object. createNote is the main path: it inserts a note,
 * writes one acceptance-status row per shared member through AcceptanceStatusMembersActivity,
 * refreshes the update timestamps of an activity and then shares the note. The database helpers
 * and ProfileManager's current user are read on each call, so a signed-in user must exist before
 * the note helpers run. rotateImageIfRequired reads the stored orientation and delegates to
 * rotateImage.
 */
package com.belreto.en.RallaVikToDo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedNote
import com.belreto.en.RallaVikToDo.model.Note
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import java.util.Date

class AndroidUtils {

    companion object {

        /**
         * Inserts one AcceptanceStatusSharedNote per shared-activity member of activityID for the
         * given note; an empty member list inserts nothing.
         */
        fun AcceptanceStatusMembersActivity(activityID: String, NoteID: String) {
            val membersList = DatabaseHelper.getSharedActivityTable()
                .getAllByActivityID(activityID)
            for (sharedActivity in membersList) {
                var status = 0
                val sharedAssinedUserId = sharedActivity.assignedUserId
                // Re-read for each member; a missing jid throws NullPointerException.
                val connectedUserId = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
                // The connected user's own row gets status 9999 and every other member's row gets
                // 0.
                if (sharedAssinedUserId == connectedUserId) {
                    status = 9999
                }
                DatabaseHelper.getAcceptanceStatusSharedNoteTable().insert(
                        AcceptanceStatusSharedNote(
                            "",
                            "",
                            NoteID,
                            sharedActivity.sharedActivityId,
                            status,
                            AppUtils.utcTimestampMinute(),
                            AppUtils.currentTimeMillis()
                        )
                )
            }
        }

        /**
         * Only a successful note insert triggers the acceptance rows, timestamp refresh and
         * sharing; a failed insert returns without further work.
         */
        fun createNote(activityId: String, UserID: String, RemoteContentID: String, RemoteThumbnailID: String, NoteTypeID: String, isRead: Boolean, isSynced: Boolean, isDisabled: Boolean, uploadFailed: Boolean, filepath: String, tumbnailpath: String) {
            val createdBy = ProfileManager.getInstance().user.userId.toString()
            // Creation time is formatted by DateHelper while the update time comes from
            // AppUtils.utcTimestampMinute, and the two millisecond fields call currentTimeMillis
            // separately so they may differ slightly.
            val createdAt = DateHelper.formatUtcIso(Date())
            val createdAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
            val updatedAt = AppUtils.utcTimestampMinute()
            val updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()

            val note = Note("", activityId, UserID, RemoteContentID, filepath, RemoteContentID, RemoteThumbnailID, tumbnailpath, NoteTypeID, 0.0, 0.0, createdBy, isRead, 0, isSynced, isDisabled, uploadFailed, "", "", createdAt, createdAtTimeIntervalSince1970, updatedAt, updatedAtTimeIntervalSince1970)
            if (DatabaseHelper.getNoteTable().insert(note)) {
                val activity = DatabaseHelper.getActivityTable().get(note.activityId)
                // Assumes the activity row exists; a missing one throws. Type 9999 chooses members
                // by detachment: a detached activity uses its own members, otherwise the members
                // come from the activity that owns its category.
                if (activity!!.activityType == 9999) {
                    if (activity.isActivityIsDetached) {
                        val activityId = activity.activityID
                        AcceptanceStatusMembersActivity(activityId, note.noteId)
                    } else {
                        val category = DatabaseHelper.getCategoryTable().get(activity.categoryID)
                        val activityId = category!!.activityId
                        AcceptanceStatusMembersActivity(activityId, note.noteId)
                    }
                    // In both type-9999 cases the activity owning the category gets the fresh
                    // timestamps, not the note's activity itself; a missing category or activity
                    // throws.
                    val category = DatabaseHelper.getCategoryTable().get(activity.categoryID)
                    val activityTemp = DatabaseHelper.getActivityTable().get(category!!.activityId)
                    activityTemp!!.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
                    activityTemp.updatedAt = AppUtils.utcTimestampMinute()
                    DatabaseHelper.getActivityTable().update(activityTemp)
                } else {
                    // Any other type uses the note's own activity for both the members and the
                    // timestamp update.
                    val activityId = note.activityId
                    AcceptanceStatusMembersActivity(activityId, note.noteId)

                    activity.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
                    activity.updatedAt = AppUtils.utcTimestampMinute()
                    DatabaseHelper.getActivityTable().update(activity)
                }
                val notes = ArrayList<Note>()
                notes.add(note)
                // Shared under note.activityId, not the member-source activity chosen above.
                ToDoSharing.shareToDoNotes(note.activityId, notes)
            }
        }

        /**
         * Builds one PolygonControlVisits per distinct anchor point with a non-empty noteTypeId,
         * using that id as the polygon uuid and loading every place anchored to it; rows with a
         * null or empty id are skipped.
         */
        fun initPoligonsIncident(): List<PolygonControlVisits> {
            val polygonControlList = ArrayList<PolygonControlVisits>()
            val distinctAnchorPonits = DatabaseHelper.getPlaceTable().getByDistinctAnchorPonit("1", "6A838334-757E-4420-83BD-FF084545601E")
            for (typeCount in distinctAnchorPonits) {
                if (typeCount.noteTypeId != null && !typeCount.noteTypeId.isEmpty()) {
                    val polygonControlVisits = PolygonControlVisits()
                    polygonControlVisits.polygonUuid = typeCount.noteTypeId
                    polygonControlVisits.placeList = DatabaseHelper.getPlaceTable().getAllByAnchorPoint(typeCount.noteTypeId)
                    polygonControlVisits.latLngBounds = UtilActivity.getLatLngBounds(polygonControlVisits.latlngList)

                    polygonControlList.add(polygonControlVisits)
                }
            }
            return polygonControlList
        }

        /**
         * Returns a new bitmap rotated by degree, with filtering on; for 90 or 270 the dimensions
         * swap, so 400x300 becomes 300x400.
         */
        fun rotateImage(img: Bitmap, degree: Int): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            return Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        }

        /**
         * Content URIs take their angle from the MediaStore orientation column; other URIs read
         * the EXIF tag from selectedImage.path.
         */
        fun rotateImageIfRequired(img: Bitmap, context: Context, selectedImage: Uri): Bitmap {
            if (selectedImage.scheme == "content") {
                val projection = arrayOf(MediaStore.Images.ImageColumns.ORIENTATION)
                val c = context.contentResolver.query(selectedImage, projection, null, null, null)
                // A null cursor throws here; with no first row the image is returned unrotated.
                if (c!!.moveToFirst()) {
                    val rotation = c.getInt(0)
                    c.close()
                    return rotateImage(img, rotation)
                }
                return img
            } else {
                val ei = ExifInterface(selectedImage.path)
                // Only the three pure rotation tags rotate; normal, undefined and flipped
                // orientations return img unchanged.
                return when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90)
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180)
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270)
                    else -> img
                }
            }
        }

        /**
         * Shows msg as a long-duration toast.
         */
        fun showMsg(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }

}
