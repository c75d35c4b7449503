/*
 * Gson model that pairs a Note with its Author under the JSON keys "Note" and "Author". Every
 * field is private with a setter but no getter, so Kotlin code can only fill these objects, and
 * their values come out only through reflection such as Gson serialization. A caller builds a Note
 * and an Author with setters, then attaches both to a NoteRecord; any field that is never set
 * stays null.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NoteRecord {
    /**
     * Stays null until setNote is called; Gson omits null fields by default, so an unset note
     * produces no "Note" key.
     */
    @SerializedName("Note")
    @Expose
    private var note: Note? = null

    @SerializedName("Author")
    @Expose
    private var author: Author? = null

    /**
     * Stores the reference, so later changes to the passed Note also show in this record.
     */
    fun setNote(note: Note?) {
        this.note = note
    }

    fun setAuthor(author: Author?) {
        this.author = author
    }

    /**
     * Field names follow the JSON keys, for example noteID is written as "NoteID".
     */
    class Note {
        @SerializedName("NoteID")
        @Expose
        private var noteID: String? = null

        @SerializedName("ActivityID")
        @Expose
        private var activityID: String? = null

        @SerializedName("UserID")
        @Expose
        private var userID: String? = null

        /**
         * Nullable, so it has three states: true, false or never set.
         */
        @SerializedName("Synced")
        @Expose
        private var synced: kotlin.Boolean? = null

        @SerializedName("CreatedBy")
        @Expose
        private var createdBy: String? = null

        @SerializedName("ActivityTitle")
        @Expose
        private var activityTitle: String? = null

        @SerializedName("RemoteContentID")
        @Expose
        private var remoteContentID: String? = null

        @SerializedName("NoteTypeID")
        @Expose
        private var noteTypeID: String? = null

        @SerializedName("IsDisabled")
        @Expose
        private var isDisabled: kotlin.Boolean? = null

        @SerializedName("ContentPath")
        @Expose
        private var contentPath: String? = null

        /**
         * Held as Long, so Gson writes it as a JSON integer.
         */
        @SerializedName("Latitude")
        @Expose
        private var latitude: Long? = null

        @SerializedName("Longitude")
        @Expose
        private var longitude: Long? = null

        @SerializedName("FileName")
        @Expose
        private var fileName: String? = null

        @SerializedName("IsRefresh")
        @Expose
        private var isRefresh: kotlin.Boolean? = null

        @SerializedName("GlobalDeliveryStatus")
        @Expose
        private var globalDeliveryStatus: Int? = null

        @SerializedName("TagGender")
        @Expose
        private var tagGender: Int? = null

        @SerializedName("CampaignName")
        @Expose
        private var campaignName: String? = null

        /**
         * Setters return Unit, so calls cannot be chained; each one must be a separate statement.
         */
        fun setActivityID(activityID: String?) {
            this.activityID = activityID
        }

        fun setActivityTitle(activityTitle: String?) {
            this.activityTitle = activityTitle
        }

        fun setSynced(synced: kotlin.Boolean?) {
            this.synced = synced
        }

        fun setContentPath(contentPath: String?) {
            this.contentPath = contentPath
        }

        fun setCreatedBy(createdBy: String?) {
            this.createdBy = createdBy
        }

        fun setFileName(fileName: String?) {
            this.fileName = fileName
        }

        fun setNoteID(noteID: String?) {
            this.noteID = noteID
        }

        fun setNoteTypeID(noteTypeID: String?) {
            this.noteTypeID = noteTypeID
        }

        fun setRemoteContentID(remoteContentID: String?) {
            this.remoteContentID = remoteContentID
        }

        fun setUserID(userID: String?) {
            this.userID = userID
        }

        /**
         * Named setDisabled, not setIsDisabled, yet it writes the isDisabled field; the JSON key
         * stays "IsDisabled".
         */
        fun setDisabled(disabled: kotlin.Boolean?) {
            isDisabled = disabled
        }

        fun setLongitude(longitude: Long?) {
            this.longitude = longitude
        }

        fun setCampaignName(campaignName: String?) {
            this.campaignName = campaignName
        }

        fun setLatitude(latitude: Long?) {
            this.latitude = latitude
        }

        /**
         * Same pattern: writes isRefresh, which is serialized under "IsRefresh".
         */
        fun setRefresh(refresh: kotlin.Boolean?) {
            isRefresh = refresh
        }

        fun setGlobalDeliveryStatus(globalDeliveryStatus: Int?) {
            this.globalDeliveryStatus = globalDeliveryStatus
        }

        fun setTagGender(tagGender: Int?) {
            this.tagGender = tagGender
        }
    }

    /**
     * Holds name, email and the value keyed "JID"; like Note, it can only be written from Kotlin.
     */
    class Author {
        @SerializedName("Name")
        @Expose
        private var name: String? = null

        @SerializedName("Email")
        @Expose
        private var email: String? = null

        /**
         * Serialized under "JID" because of the annotation, not because of the property's own
         * name.
         */
        @SerializedName("JID")
        @Expose
        private var jID: String? = null

        fun setEmail(email: String?) {
            this.email = email
        }

        fun setJID(jID: String?) {
            this.jID = jID
        }

        fun setName(name: String?) {
            this.name = name
        }
    }
}
