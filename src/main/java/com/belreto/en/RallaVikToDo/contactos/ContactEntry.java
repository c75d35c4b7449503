/*
 * Holds one contact's profile data and can turn it into a JSONObject. A contact can be built from
 * an XMPP roster entry, from a bare jid, or from the full set of fields. Contacts are compared by
 * jid elsewhere, so the jid is lowercased on write through setJid and again on every read through
 * getJid. getFullName and toJSONObject derive their output from the same name fields, and
 * getFullName also changes null names on the object.
 */
package com.belreto.en.RallaVikToDo.contactos;

import java.io.Serializable;

import org.jivesoftware.smack.roster.RosterEntry;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactEntry implements Serializable
{
    /**
     * isEnabled and hasBsdapInstalled are kept as text, not booleans.
     */
    private String fullName, email, login, isEnabled, jid, hasBsdapInstalled, createdBy, firstName, lastName, photoHash;
    /**
     * Kept as Object, so toJSONObject writes whatever value type was stored.
     */
    private Object modifiedBy, pass, availableStatus, geoposition, facebookId, pushToken, modifiedAt, twitterId;
    /**
     * Stays 0 when never set, as with the no-arg and jid constructors.
     */
    private long mobilePhone, userId;
    private String supervisors;
    private byte[] photo;
    private boolean isAvailable;

    /**
     * The roster user becomes the lowercased jid and the roster name becomes the first name, which
     * can be null; all other fields keep their defaults.
     */
    public static ContactEntry buildFromRosterEntry(RosterEntry entry)
    {
        ContactEntry ce = new ContactEntry();
        ce.setJid(entry.getUser());
        ce.setFirstName(entry.getName());
        return ce;
    }
    /**
     * Stores the jid as given, without lowercasing, and reuses it as the first name so the contact
     * has a display name; getJid still lowercases it on read.
     */
    public ContactEntry(String jid)
    {
        this.jid = jid;
        this.firstName = jid;
    }

    /**
     * Leaves jid null, so setJid must be called before getJid or toJSONObject; otherwise
     * toLowerCase throws NullPointerException.
     */
    public ContactEntry()
    {
    }

    public ContactEntry(long userId, String email, Object facebookId, String firstName, String lastName, String login, long mobilePhone, Object twitterId, String isEnabled, Object pushToken, String jid, String hasBsdapInstalled, Object modifiedAt, String createdBy, Object modifiedBy, Object pass, Object availableStatus, Object geoposition, String supervisors)
    {
        this.userId          = userId;
        this.email           = email;
        this.facebookId      = facebookId;
        this.firstName       = firstName;
        this.lastName        = lastName;
        this.login           = login;
        this.mobilePhone     = mobilePhone;
        this.twitterId       = twitterId;
        this.isEnabled       = isEnabled;
        this.pushToken       = pushToken;
        this.jid             = jid;
        this.hasBsdapInstalled = hasBsdapInstalled;
        this.modifiedAt      = modifiedAt;
        this.createdBy       = createdBy;
        this.modifiedBy      = modifiedBy;
        this.pass            = pass;
        this.availableStatus = availableStatus;
        this.geoposition     = geoposition;
        this.supervisors     = supervisors;
    }

    public Object getAvailableStatus()
    {
        return this.availableStatus;
    }
    public void setAvailableStatus(Object availableStatus)
    {
        this.availableStatus = availableStatus;
    }

    public String getCreatedBy()
    {
        return this.createdBy;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    /**
     * Returns the same instance; nothing is copied.
     */
    public static ContactEntry build(ContactEntry contactEntry) {
        return contactEntry;
    }

    public String getEmail()
    {
        return this.email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public Object getFacebookId()
    {
        return this.facebookId;
    }

    public void setFacebookId(Object facebookId)
    {
        this.facebookId = facebookId;
    }

    public String getFirstName()
    {
        return this.firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    /**
     * Null first or last names are replaced by empty strings on this object, so later getters
     * return "" instead of null. Example: first name "Ana" with a null last name gives "Ana " with
     * a trailing space.
     */
    public String getFullName()
    {
        if(firstName== null){
            firstName="";
        }
        if(lastName==null){
            lastName="";
        }

        return firstName + " " + lastName;
    }

    public Object getGeoposition()
    {
        return this.geoposition;
    }

    public void setGeoposition(Object geoposition)
    {
        this.geoposition = geoposition;
    }

    public String getHasBsdapInstalled()
    {
        return this.hasBsdapInstalled;
    }

    public void setHasBsdapInstalled(String hasBsdapInstalled)
    {
        this.hasBsdapInstalled = hasBsdapInstalled;
    }

    public String getIsEnabled()
    {
        return this.isEnabled;
    }

    public void setIsEnabled(String isEnabled)
    {
        this.isEnabled = isEnabled;
    }

    /**
     * Lowercases on every read, so callers compare lowercase values even when a constructor stored
     * mixed case.
     */
    public String getJid()
    {
        return this.jid.toLowerCase();
    }

    /**
     * A null argument throws NullPointerException here.
     */
    public void setJid(String jid)
    {
        this.jid = jid.toLowerCase();
    }

    public String getLastName()
    {
        return this.lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getLogin()
    {
        return this.login;
    }

    public void setLogin(String login)
    {
        this.login = login;
    }

    public long getMobilePhone()
    {
        return this.mobilePhone;
    }

    public void setMobilePhone(long mobilePhone)
    {
        this.mobilePhone = mobilePhone;
    }

    public Object getModifiedAt()
    {
        return this.modifiedAt;
    }

    public void setModifiedAt(Object modifiedAt)
    {
        this.modifiedAt = modifiedAt;
    }

    public Object getModifiedBy()
    {
        return this.modifiedBy;
    }

    public void setModifiedBy(Object modifiedBy)
    {
        this.modifiedBy = modifiedBy;
    }

    public Object getPass()
    {
        return this.pass;
    }

    public void setPass(Object pass)
    {
        this.pass = pass;
    }

    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public String getPhotoHash() { return photoHash; }

    public void setPhotoHash(String photoHash) { this.photoHash = photoHash; }

    public Object getPushToken()  { return this.pushToken; }

    public void setPushToken(Object pushToken)
    {
        this.pushToken = pushToken;
    }

    public String getSupervisors()
    {
        return this.supervisors;
    }

    public void setSupervisors(String supervisors)
    {
        this.supervisors = supervisors;
    }

    public Object getTwitterId()
    {
        return this.twitterId;
    }

    public void setTwitterId(Object twitterId)
    {
        this.twitterId = twitterId;
    }

    public long getUserId()
    {
        return this.userId;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    /**
     * Keys are the capitalised field names, and the two longs are written as numbers. In org.json,
     * putting a null value removes the key, so unset fields are simply left out. Because FullName
     * is written before LastName, a null last name has already become "", so it appears as an
     * empty string rather than being absent. photo, photoHash, supervisors and isAvailable are not
     * written.
     */
    public JSONObject toJSONObject()throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("AvailableStatus", this.getAvailableStatus());
        jsonObject.put("CreatedBy", this.getCreatedBy());
        jsonObject.put("Email", this.getEmail());
        jsonObject.put("FacebookId", this.getFacebookId());
        jsonObject.put("FirstName", this.getFirstName());
        jsonObject.put("FullName", this.getFullName());
        jsonObject.put("Geoposition", this.getGeoposition());
        jsonObject.put("HasBsdapInstalled", this.getHasBsdapInstalled());
        jsonObject.put("IsEnabled", this.getIsEnabled());
        jsonObject.put("Jid", this.getJid());
        jsonObject.put("LastName", this.getLastName());
        jsonObject.put("Login", this.getLogin());
        jsonObject.put("MobilePhone", this.getMobilePhone());
        jsonObject.put("ModifiedAt", this.getModifiedAt());
        jsonObject.put("ModifiedBy", this.getModifiedBy());
        jsonObject.put("Pass", this.getPass());
        jsonObject.put("PushToken", this.getPushToken());
        jsonObject.put("TwitterId", this.getTwitterId());
        jsonObject.put("UserId", this.getUserId());
        return jsonObject;
    }

    /**
     * Defaults to false and changes only through setAvailable.
     */
    public boolean isAvailable()
    {
        return isAvailable;
    }

    public void setAvailable(boolean tag)
    {
        isAvailable = tag;
    }
}
