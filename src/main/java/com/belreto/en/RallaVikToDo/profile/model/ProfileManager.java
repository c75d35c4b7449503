/*
 * Holds the signed-in user's profile as a lazily created singleton, loading the current user from
 * the profile table on first access. Methods such as setUserJid, updateProfile and updateAvatar
 * change the shared in-memory User and then save it back to the profile table, while setUser only
 * swaps the reference. updateAvatar also publishes the image as an XMPP vCard avatar and announces
 * its SHA-1 hash in a presence stanza. getSession builds access permissions from the license
 * manager's current record.
 */
package com.belreto.en.RallaVikToDo.profile.model;

import app.license.manager.AccessPermissions;
import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.network.model.UserProfileData;
import com.belreto.en.RallaVikToDo.pagos.model.VaultConfig;
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;
import com.belreto.en.RallavikChat.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.jxmpp.jid.EntityBareJid;

public class ProfileManager {
    private static ProfileManager instance;
    private User user;
    private AccessPermissions cachedSession;
    private Settings settings = new Settings();


    private ProfileManager(){
        this.user = DatabaseHelper.getProfileTable().getCurrentUser();
    }

    /**
     * The first call creates the instance and reads the current user; later calls return that same
     * object, so every caller shares one User and one Settings.
     */
    public static ProfileManager getInstance(){
        if (instance== null) instance = new ProfileManager();
        return instance;
    }

    /**
     * Replaces the in-memory user without saving it; a later setUserJid, updateProfile or
     * updateAvatar call persists this object.
     */
    public void setUser (User user){
        this.user = user;
    }

    public User getUser(){
        return this.user;
    }

    public String getUserName(){
        return user.getFullName();
    }

    public VaultConfig getPaymentInfo(){
        return new VaultConfig(false);
    }

    public EntityBareJid getUserJid(){
        return user.getJid();
    }

    /**
     * The local save happens before any network work, so the photo stays stored even if publishing
     * fails, and each failure is only printed. The vCard goes over the given connection, while the
     * presence goes through ConnectionManager's connection.
     */
    public void updateAvatar(XMPPTCPConnection connection, byte[] bytes){
      User user =getInstance().getUser();
        user.setPhoto(bytes);
        DatabaseHelper.getProfileTable().saveProfile(user);

        VCardManager vCardManager = VCardManager.getInstanceFor(connection);
        try {
            final VCard vCard = new VCard();
            vCard.setAvatar(bytes);
            vCardManager.saveVCard(vCard);
            // Fixed status text, priority 42 and do-not-disturb mode, with the photo hash attached
            // below as an extension.
            Stanza presence = new Presence(Presence.Type.available, "I am busy", 42, Presence.Mode.dnd);
            String photoId = sha1Hex(bytes);
            PhotoUpdate photoUpdate = new PhotoUpdate();
            photoUpdate.setHash(photoId);
            presence.addExtension(photoUpdate);
            try {
                ConnectionManager.getInstance().getConnection().sendStanza(presence);
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
        } catch (XMPPException.XMPPErrorException e) {
            e.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each digest byte becomes two lowercase hex digits, so the 20-byte SHA-1 result gives a
     * 40-character string; a byte of -1 becomes "ff".
     */
    private static String sha1Hex(byte[] data) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest(data)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /**
     * Stores the credentials only when none are saved yet; existing ones are kept and nothing else
     * happens.
     */
    public void loginIfDisconnected(String email, String password){
        if (DatabaseHelper.getExtraTable().getCredentials() == null)
            DatabaseHelper.getExtraTable().saveCredentials(email, password);
    }

    public void setUserJid(EntityBareJid jid){
        user.setJid(jid);
        DatabaseHelper.getProfileTable().saveProfile(user);
    }

    /**
     * Copies five fields from the server data onto the shared user and saves it; photo and JID
     * keep their current values.
     */
    public void updateProfile(UserProfileData userProfile){
        this.user.setFirstName(userProfile.getFirstName());
        this.user.setLastName(userProfile.getLastName());
        this.user.setNickname(userProfile.getNickname());
        this.user.setEmail(userProfile.getEmail());
        this.user.setUserId(userProfile.getUserId());
        DatabaseHelper.getProfileTable().saveProfile(this.user);
    }

    public Settings getSettings(){
        return settings;
    }

    public void setSettings(Settings settings){
        this.settings = settings;
    }

    /**
     * Any exception from the license manager falls back to a new empty ActivityRecord, and
     * cachedSession is rebuilt on every call.
     */
    public AccessPermissions getSession(){
        ActivityRecord as;

        try {
            as = LicenseManager.getInstance().getLicense();
        } catch (Exception ignore) {
            as = new ActivityRecord();
        }
        cachedSession = new AccessPermissions(as);
        return cachedSession;
    }

}
