/*
 * Describes one kind of note. It holds an id, name, description, MIME type, icon, local path and
 * image placeholder, plus flags for capture, remote URL, automatic download, disabled and synced,
 * and an update time as text and as a long. It is a mutable bean filled through setters after the
 * no-argument constructor. toJson turns it into an org.json object whose keys are capitalised and,
 * in places, renamed.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteType {

    private String noteTypeId;
    private String name;
    private String description;
    private String mimeType;
    private String icon;
    private String localPath;
    private String imagePlaceholder;
    private boolean canCaptureInformation;
    /**
     * remoteUrl is a boolean flag, not an address; its getter is isRemoteUrl, and toJson writes it
     * as IsRemoteURL.
     */
    private boolean remoteUrl;
    private boolean automaticDownload;
    private boolean disabled;
    private boolean synced;
    private String updatedAt;
    /**
     * Unlike the ActivityExtraData field of the same name, this is a primitive long. It defaults
     * to 0 and is always written by toJson, never dropped as null.
     */
    private long updatedAtTimeIntervalSince1970;

    /**
     * No field is set, so strings start null, flags false and the update time 0.
     */
    public NoteType() {
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getImagePlaceholder() {
        return imagePlaceholder;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoteTypeId(String noteTypeId) {
        this.noteTypeId = noteTypeId;
    }

    public String getNoteTypeId() {
        return noteTypeId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public boolean isAutomaticDownload() {
        return automaticDownload;
    }

    public boolean isCanCaptureInformation() {
        return canCaptureInformation;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isRemoteUrl() {
        return remoteUrl;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImagePlaceholder(String imagePlaceholder) {
        this.imagePlaceholder = imagePlaceholder;
    }

    public void setRemoteUrl(boolean remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCanCaptureInformation(boolean canCaptureInformation) {
        this.canCaptureInformation = canCaptureInformation;
    }

    /**
     * Returns a new object on each call holding all 14 fields. Null strings, such as an unset
     * localPath, are dropped by org.json instead of being written as null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("NoteTypeID", noteTypeId);
            json.put("Name", name);
            json.put("Description", description);
            json.put("MimeType", mimeType);
            json.put("Icon", icon);
            json.put("LocalPath", localPath);
            // The key spells ImagePlaceHolder with a capital H, unlike the field, and the disabled
            // flag below goes out as IsDisabled.
            json.put("ImagePlaceHolder", imagePlaceholder);
            json.put("CanCaptureInformation", canCaptureInformation);
            json.put("IsRemoteURL", remoteUrl);
            json.put("AutomaticDownload", automaticDownload);
            json.put("IsDisabled", disabled);
            json.put("Synced", synced);
            json.put("UpdatedAt", updatedAt);
            json.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);
        } catch (JSONException e) {
            // A failed put skips the remaining keys, and the partial object is returned after
            // logging.
            AppUtils.appendToLogFile("Note:getJSONObject:JSONException: " + e.getMessage());
        }

        return json;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public void setAutomaticDownload(boolean automaticDownload) {
        this.automaticDownload = automaticDownload;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
