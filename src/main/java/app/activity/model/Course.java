/*
 * Holds one course record built either empty or from a network AddonLicense, copying each non-null
 * source value into a field and otherwise keeping the field's default. The mapping constructor
 * also builds nested objects, a Section from the jid info and an Account from the addon level,
 * each only when that part is present. Both local timestamps share one clock reading during
 * mapping, and the remaining members are plain accessors.
 */
package app.activity.model;

import app.license.manager.LicenseManager;
import com.belreto.en.RallaVikToDo.network.AddonLicense;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class Course {

    private long serverId = 0L;
    private String title = "";

    private long lastSync = 0L;
    private long position = 0L;
    private long duration = 0L;
    private long startTime = 0L;
    private boolean active = false;
    private String summary = "";
    private long endTime = 0L;
    private long length = 0L;
    private String code = "";
    /**
     * Null unless jid info was present during mapping or setDetail assigned a value.
     */
    private Section detail = null;
    private boolean flagged = false;
    /**
     * The default comes from LicenseManager.getStoredInt() each time a Course is created,
     * including by the mapping constructor, and is replaced only when the source supplies a
     * modules id.
     */
    private long createdAt = LicenseManager.getStoredInt();

    private boolean visible = true;
    private long createdTime = AppUtils.currentTimeMillis();
    private long updatedTime = AppUtils.currentTimeMillis();
    /**
     * Every Course starts with its own empty Account, so getAccount() returns a non-null value
     * unless setAccount is given null; the mapping constructor replaces it when an addon level is
     * present.
     */
    private Account account = new Account();

    public Course(){

    }

    public long getPosition() {
        return position;
    }

    public long getServerId() {
        return serverId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLastSync() {
        return lastSync;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getLength() {
        return length;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getSummary() {
        return summary;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getCode() {
        return code;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public Account getAccount() {
        return account;
    }

    public void setDetail(Section detail) {
        this.detail = detail;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Requires a non-null info; the null checks before each assignment avoid unboxing a null
     * wrapper and keep title and summary at the empty string when their source is absent.
     */
    public Course(AddonLicense info) {
        long timestamp = AppUtils.currentTimeMillis();
        this.serverId = info.getAddonId() != null ? info.getAddonId() : this.serverId;
        this.title = info.getUuid() != null ? info.getUuid() : "";
        this.lastSync = info.getAddonLevelId() != null ? info.getAddonLevelId() : this.lastSync;
        this.position = info.getAddonDurationId() != null ? info.getAddonDurationId() : this.position;
        this.duration = info.getLicenseId() != null ? info.getLicenseId() : this.duration;
        this.startTime = info.getExpirationDate() != null ? info.getExpirationDate() : this.startTime;
        this.active = info.getAssigned() != null ? info.getAssigned() : this.active;
        this.summary = info.getAssignedTo() != null ? info.getAssignedTo() : "";
        this.endTime = info.getOrganizationId() != null ? info.getOrganizationId() : this.endTime;
        // Length, code and detail all depend on the jid object; without it length stays 0, code
        // stays empty and detail stays null.
        if (info.getJid() != null) {
            this.length = info.getJid().getJidId() != null ? info.getJid().getJidId() : this.length;
            this.code = info.getJid().getJid() != null ? info.getJid().getJid() : "";
            this.detail = new Section(info.getJid());
        }
        this.flagged = info.getExpired() != null ? info.getExpired() : this.flagged;
        this.createdAt = info.getRallavikModulesId() != null ? info.getRallavikModulesId() : this.createdAt;
        this.visible = info.getEnabled() != null ? info.getEnabled() : this.visible;
        // Both stamps take the same reading captured at the start, so createdTime equals
        // updatedTime right after mapping.
        this.createdTime = timestamp;
        this.updatedTime = timestamp;
        // Built after the other fields; without an addon level the default empty Account from the
        // field initializer remains.
        if (info.getAddonLevel() != null) {
            this.account = new Account(info.getAddonLevel());
        }

    }
}
