/*
 * Carries one contact record as parsed by Gson from JSON, with each field bound to a key by
 * @SerializedName. A public no-argument constructor and plain getters and setters let it be filled
 * by deserialization or by hand, and no method checks or converts values. Several fields are typed
 * Object, so their runtime type depends on what the JSON held.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ContactApiResponse implements Serializable {

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("createdBy")
    @Expose
    private String createdBy;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * As an Object, facebookId takes whatever the JSON held: a number such as 12345 arrives as the
     * Double 12345.0, a string as a String, and null as null.
     */
    @SerializedName("facebookId")
    @Expose
    private Object facebookId;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    /**
     * Flag-like values are strings; Gson's string reading turns a JSON true into the text "true",
     * so callers compare text rather than test a boolean.
     */
    @SerializedName("hasBsdapInstalled")
    @Expose
    private String hasBsdapInstalled;

    @SerializedName("isEnabled")
    @Expose
    private String isEnabled;

    @SerializedName("jid")
    @Expose
    private String jid;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("login")
    @Expose
    private String login;

    @SerializedName("mobilePhone")
    @Expose
    private String mobilePhone;

    @SerializedName("modifiedAt")
    @Expose
    private Object modifiedAt;

    @SerializedName("modifiedBy")
    @Expose
    private Object modifiedBy;

    @SerializedName("pass")
    @Expose
    private Object pass;

    @SerializedName("pushToken")
    @Expose
    private Object pushToken;

    @SerializedName("twitterId")
    @Expose
    private Object twitterId;

    /**
     * userId is a boxed Long, so a missing or null key leaves null, and unboxing it to long would
     * throw NullPointerException.
     */
    @SerializedName("userId")
    @Expose
    private Long userId;

    public ContactApiResponse() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getEmail() {
        return email;
    }

    public Object getFacebookId() {
        return facebookId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHasBsdapInstalled() {
        return hasBsdapInstalled;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public String getJid() {
        return jid;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLogin() {
        return login;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public Object getModifiedAt() {
        return modifiedAt;
    }

    public Object getModifiedBy() {
        return modifiedBy;
    }

    public Object getPass() {
        return pass;
    }

    public Object getPushToken() {
        return pushToken;
    }

    public Object getTwitterId() {
        return twitterId;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Setters store the argument as given, null included, with no validation, so a parsed record
     * can be edited afterwards.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(Object facebookId) {
        this.facebookId = facebookId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHasBsdapInstalled(String hasBsdapInstalled) {
        this.hasBsdapInstalled = hasBsdapInstalled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setModifiedAt(Object modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setModifiedBy(Object modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setPass(Object pass) {
        this.pass = pass;
    }

    public void setPushToken(Object pushToken) {
        this.pushToken = pushToken;
    }

    public void setTwitterId(Object twitterId) {
        this.twitterId = twitterId;
    }

    /**
     * Passing null puts userId back in the same state as a missing JSON key.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
