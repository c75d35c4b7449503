/*
 * Holds one participant's account id, display name, contact and photo references, locale and time
 * zone, several status flags, and join, expiry and last-seen times. It also carries a second group
 * of fields laid out like NoteType's: description, MIME type, local path, image placeholder,
 * capture, remote URL, download, disabled, synced and update time. It is a plain mutable bean in
 * which each setter overwrites one field and nothing is checked or derived. It has no toJson or
 * toString.
 */
package com.belreto.en.RallaVikToDo.model;

public class Participant {

    private String accountId;
    private String displayName;
    private String email;
    private String avatarUrl;
    private String photoPath;
    private String locale;
    private String timeZone;
    /**
     * active, verified, premium, locked and hidden are separate flags. No setter changes one
     * because of another, so a participant can be both active and locked.
     */
    private boolean active;
    private boolean verified;
    private boolean premium;
    private boolean locked;
    private boolean hidden;
    private String comment;
    /**
     * joinedAt, expiresAt and lastSeenAt are longs with no unit fixed here and no ordering check.
     * setExpiresAt(0) is stored like any other value, and nothing here compares it with a current
     * time.
     */
    private long joinedAt;
    private long expiresAt;
    private long lastSeenAt;
    /**
     * These fields mirror NoteType's but use different spellings, such as imagePlaceHolder and
     * remoteURL, so their setters are setImagePlaceHolder and setRemoteURL.
     */
    private String description;
    private String mimeType;
    private String localPath;
    private String imagePlaceHolder;
    private boolean canCaptureInformation;
    private boolean remoteURL;
    private boolean automaticDownload;
    private boolean disabled;
    private boolean synced;
    private String updatedAt;
    /**
     * A primitive long, so it reads 0 until setUpdatedAtTimeIntervalSince1970 is called.
     */
    private long updatedAtTimeIntervalSince1970;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPhotoPath() {
        return photoPath;
    }


    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public long getLastSeenAt() {
        return lastSeenAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setLastSeenAt(long lastSeenAt) {
        this.lastSeenAt = lastSeenAt;
    }

    public void setJoinedAt(long joinedAt) {
        this.joinedAt = joinedAt;
    }

    public long getJoinedAt() {
        return joinedAt;
    }

    public String getLocale() {
        return locale;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setImagePlaceHolder(String imagePlaceHolder) {
        this.imagePlaceHolder = imagePlaceHolder;
    }

    public void setCanCaptureInformation(boolean canCaptureInformation) {
        this.canCaptureInformation = canCaptureInformation;
    }

    public void setRemoteURL(boolean remoteURL) {
        this.remoteURL = remoteURL;
    }

    public void setAutomaticDownload(boolean automaticDownload) {
        this.automaticDownload = automaticDownload;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
