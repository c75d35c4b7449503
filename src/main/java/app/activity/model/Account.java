/*
 * Holds one account record built either empty, with every field at its declared default, or from a
 * network AddonLevel whose values are copied field by field and whose features become the lessons
 * list. The mapping constructor keeps a field's default whenever the source value is null, so a
 * partially filled response still yields a complete object. Both local timestamps come from
 * AppUtils.currentTimeMillis(), and the other members are plain accessors with no validation.
 */
package app.activity.model;

import com.belreto.en.RallaVikToDo.network.AddonLevel;
import com.belreto.en.RallaVikToDo.network.Feature;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class Account {

    /**
     * Zero until mapped or set; Enrollment and LessonLink copy this value as the account id.
     */
    private long serverId = 0L;
    private int level = 1;
    private String name = "";
    private String plan = "Lite";
    private String tier = "Lite";
    private String email = "";
    private boolean verified = false;
    private long lastSeen = 0L;
    private long joinedAt = 0L;
    private long expiresAt = 0L;
    private boolean subscribed = false;
    private boolean locked = false;
    private boolean admin = false;
    private boolean banned = false;
    private boolean trial = false;
    /**
     * Starts as an empty mutable list; the mapping constructor replaces it only when the source
     * carries a feature list, and setLessons stores whatever list it is given, null included.
     */
    private List<Lesson> lessons = new ArrayList<Lesson>();

    private boolean enabled = true;
    private boolean pinned = false;
    private boolean hidden = false;
    private long points = 0L;
    private String phone = "";
    private String city = "";
    private String country = "";
    private boolean beta = false;
    private boolean synced = false;
    private String avatar = "";

    //Local
    private long modifiedAt = AppUtils.currentTimeMillis();
    /**
     * Like modifiedAt above, read from the clock when the object is created; in the empty
     * constructor the two separate reads may differ slightly, while the mapping constructor
     * overwrites both with one shared value.
     */
    private long syncedTime = AppUtils.currentTimeMillis();


    /**
     * Leaves every field at its declared default: level 1, plan and tier "Lite", enabled true,
     * empty strings and list, zero ids and flags, and the clock time in both local timestamps.
     */
    public Account(){

    }

    public boolean isAdmin() {
        return admin;
    }

    public long getServerId() {
        return serverId;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getTier() {
        return tier;
    }

    public int getLevel() {
        return level;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public long getJoinedAt() {
        return joinedAt;
    }

    public void setJoinedAt(long joinedAt) {
        this.joinedAt = joinedAt;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getPoints() {
        return points;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setBeta(boolean beta) {
        this.beta = beta;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setSyncedTime(long syncedTime) {
        this.syncedTime = syncedTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    /**
     * Keeps the caller's list reference, so later changes made through either reference are seen
     * by both.
     */
    public void setLessons(List<Lesson> lessons) {
        this.lessons = lessons;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isBeta() {
        return beta;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isTrial() {
        return trial;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isBanned() {
        return banned;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this account's lessons.
     */
    public List<Lesson> getLessons() {
        return lessons;
    }

    public String getPlan() {
        return plan;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Requires a non-null info, since its getters are called without a guard; each wrapper value
     * is checked before being unboxed or stored, so a null leaves the field at its default instead
     * of throwing or writing null. For example, a null getExternalId() keeps level at 1, while 5
     * sets it to 5 through intValue().
     */
    public Account(AddonLevel info) {
        // One clock reading is shared by modifiedAt and syncedTime at the end, so the two stamps
        // of a freshly mapped account are equal.
        long timestamp = AppUtils.currentTimeMillis();
        this.serverId = info.getAddonLevelId() != null ? info.getAddonLevelId() : this.serverId;
        this.level = info.getExternalId() != null ? info.getExternalId().intValue() : this.level;
        this.name = info.getUuid() != null ? info.getUuid() : this.name;
        this.plan = info.getName() != null ? info.getName() : this.plan;
        this.tier = info.getDescription() != null ? info.getDescription() : this.tier;
        this.email = info.getUrl() != null ? info.getUrl() : this.email;
        this.verified = info.getDefaultLevel() != null ? info.getDefaultLevel() : this.verified;
        this.lastSeen = info.getLicenseTypeId() != null ? info.getLicenseTypeId() : this.lastSeen;
        // The cost object may be absent; joinedAt is read from its cost id only when both it and the
        // id are non-null.
        if (info.getCost() != null) {
            this.joinedAt = info.getCost().getCostId() != null ? info.getCost().getCostId() : this.joinedAt;
        }
        this.expiresAt = info.getModifiedAt() != null ? info.getModifiedAt() : this.expiresAt;
        this.subscribed = info.getNeedPromoCode() != null ? info.getNeedPromoCode() : this.subscribed;
        this.locked = info.getEnrollmentInDispatcher() != null ? info.getEnrollmentInDispatcher() : this.locked;
        this.admin = info.getEnrollmentInPlaces() != null ? info.getEnrollmentInPlaces() : this.admin;
        this.banned = info.getTpv() != null ? info.getTpv() : this.banned;
        this.trial = info.getMinimumLevel() != null ? info.getMinimumLevel() : this.trial;
        // With no feature list the lessons field stays the empty list from its initializer;
        // otherwise a new list is built in source order, one Lesson per feature, with this account
        // passed to each.
        if (info.getFeatures() != null) {
            this.lessons = new ArrayList<Lesson>();
            for (Feature feature : info.getFeatures()) {
                Lesson lesson = new Lesson(feature, this);
                this.lessons.add(lesson);
            }
        }
        this.enabled = info.getVisible() != null ? info.getVisible() : this.enabled;
        this.pinned = info.getReservation() != null ? info.getReservation() : this.pinned;
        this.hidden = info.getPurchase() != null ? info.getPurchase(): this.hidden;
        // Points are filled from the modules id even when the nested modules object below is
        // absent, because the two come from separate getters.
        this.points = info.getRallavikModulesId() != null ? info.getRallavikModulesId() : this.points;
        // Phone, city and country come from the nested modules object (its uuid, name and description), each kept at its default
        // when missing.
        if (info.getRallavikModules() != null) {
            this.phone = info.getRallavikModules().getUuid() != null ? info.getRallavikModules().getUuid() : this.phone;
            this.city = info.getRallavikModules().getName() != null ? info.getRallavikModules().getName() : this.city;
            this.country = info.getRallavikModules().getDescription() != null ? info.getRallavikModules().getDescription() : this.country;
        }
        this.beta = info.getDispatcherUser() != null ? info.getDispatcherUser() : this.beta;
        this.synced = info.getExclusive() != null ? info.getExclusive() : this.synced;
        this.avatar = info.getFeaturesDescription() != null ? info.getFeaturesDescription() : this.avatar;
        this.modifiedAt = timestamp;
        this.syncedTime = timestamp;
    }
}
