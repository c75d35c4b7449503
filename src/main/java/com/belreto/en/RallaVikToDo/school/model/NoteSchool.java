package com.belreto.en.RallaVikToDo.school.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file attached to a school note: its id, the file (photo, video, text or audio), an extra
 * file (a video's thumbnail), the note type and the activity it belongs to. The grades screen
 * reads the file as the preview path, the extra file as the extra path and the type as the
 * remote type.
 */
public class NoteSchool implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("filePath")
    @Expose
    private String filePath;
    @SerializedName("pathExtra")
    @Expose
    private String pathExtra;
    @SerializedName("noteTypeId")
    @Expose
    private String noteTypeId;
    @SerializedName("activityId")
    @Expose
    private String activityId;

    public static final Creator<NoteSchool> CREATOR = new Creator<NoteSchool>() {
        @Override
        public NoteSchool createFromParcel(Parcel in) {
            return new NoteSchool(in);
        }

        @Override
        public NoteSchool[] newArray(int size) {
            return new NoteSchool[size];
        }
    };

    /** Reads fields in the same order writeToParcel writes them. */
    protected NoteSchool(Parcel in) {
        id = in.readString();
        filePath = in.readString();
        pathExtra = in.readString();
        noteTypeId = in.readString();
        activityId = in.readString();
    }

    public NoteSchool(String id, String filePath, String pathExtra, String noteTypeId) {
        this.id = id;
        this.filePath = filePath;
        this.pathExtra = pathExtra;
        this.noteTypeId = noteTypeId;
    }

    public String getId() {
        return id;
    }

    public String getNoteId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPathPreview() {
        return filePath;
    }

    public String getPathExtra() {
        return pathExtra;
    }

    public String getNoteTypeId() {
        return noteTypeId;
    }

    public String getRemoteType() {
        return noteTypeId;
    }

    public String getActivityId() {
        return activityId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(filePath);
        dest.writeString(pathExtra);
        dest.writeString(noteTypeId);
        dest.writeString(activityId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
