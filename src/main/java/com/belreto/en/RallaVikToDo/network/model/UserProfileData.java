package com.belreto.en.RallaVikToDo.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user's profile as the profile screens keep it: filled from the license user at login, or read
 * from the profile service.
 */
public class UserProfileData {

    @SerializedName("userId")
    private long userId;

    @SerializedName("email")
    private String email;

    @SerializedName("facebookId")
    private String facebookId;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("login")
    private String login;

    @SerializedName("mobilePhone")
    private long mobilePhone;

    @SerializedName("twitterId")
    private String twitterId;

    @SerializedName("isEnabled")
    private String isEnabled;

    @SerializedName("pushToken")
    private String pushToken;

    @SerializedName("jid")
    private String jid;

    @SerializedName("hasBsdapInstalled")
    private String hasBsdapInstalled;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("modifiedAt")
    private String modifiedAt;

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("modifiedBy")
    private String modifiedBy;

    @SerializedName("pass")
    private String pass;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("status")
    private String status;

    @SerializedName("photoUrl")
    private String photoUrl;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setMobilePhone(long mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setHasBsdapInstalled(String hasBsdapInstalled) {
        this.hasBsdapInstalled = hasBsdapInstalled;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
