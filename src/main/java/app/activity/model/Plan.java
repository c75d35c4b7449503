/*
 * Holds one plan built either empty or from a network License plus an ActivityRecord, copying each
 * non-null license value and keeping defaults otherwise. Its course list is filled from the
 * license's addons, one Course per addon through that class's own mapping, so building a plan may
 * also build each course's section and account. The remaining members are plain accessors.
 */
package app.activity.model;

import com.belreto.en.RallaVikToDo.network.AddonLicense;
import com.belreto.en.RallaVikToDo.network.License;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class Plan {

    private long serverId = 0L;
    private String name = "";
    /**
     * Defaults to true, so a license without an active value yields an active plan.
     */
    private boolean active = true;
    private boolean archived = false;
    private long startTime = 0L;
    private long endTime = 0L;
    private long sequence = 0L;
    /**
     * Zero for an empty plan, unlike the two local stamps below, which read the clock.
     */
    private long createdTime = 0L;
    private long lastSeen = 0L;

    //Local
    private long updatedTime = AppUtils.currentTimeMillis();
    private long syncedTime = AppUtils.currentTimeMillis();

    /**
     * An empty mutable list by default; setCourses and getCourses share the list reference with
     * the caller.
     */
    private List<Course> courses = new ArrayList<Course>();
    /**
     * Has no initializer and is not set by either constructor, so it is 0 until setAssignedUserId
     * is called.
     */
    private long assignedUserId;

    public Plan(){

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSyncedTime(long syncedTime) {
        this.syncedTime = syncedTime;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public long getServerId() {
        return serverId;
    }

    /**
     * The record must be non-null; only its creation time is taken from it.
     */
    public Plan(License license, ActivityRecord course) {
        // The license must be non-null as well; each wrapper is checked before unboxing so a null
        // keeps the default, for example a null getActive() leaves active true while FALSE makes
        // it false.
        long createdTimeStamp = AppUtils.currentTimeMillis();
        this.serverId = license.getLicenseId() != null ? license.getLicenseId() : this.serverId;
        this.name = license.getUuid() != null ? license.getUuid() : this.name;
        this.active = license.getActive() != null ? license.getActive() : this.active;
        this.archived = license.getAssigned() != null ? license.getAssigned() : this.archived;
        this.startTime = license.getLicenseStatusId() != null ? license.getLicenseStatusId() : this.startTime;
        this.endTime = license.getLicensePoolId() != null ? license.getLicensePoolId() : this.endTime;
        this.sequence = license.getOrganizationId() != null ? license.getOrganizationId() : this.sequence;
        // Copied from the record rather than stamped now, so it reflects when the record was
        // created.
        this.createdTime = course.getCreatedAt();
        this.lastSeen = license.getModifiedAt() != null ? license.getModifiedAt() : this.lastSeen;
        // Both local stamps share the one reading taken at the start of the constructor.
        this.updatedTime = createdTimeStamp;
        this.syncedTime = createdTimeStamp;
        // Without an addon list the default empty list remains; otherwise a new list is built in
        // the license's addon order.
        if (license.getAddons() != null) {
            this.courses = new ArrayList<Course>();
            for (AddonLicense feature : license.getAddons()) {
                Course courseInfo = new Course(feature);
                this.courses.add(courseInfo);
            }
        }
    }

    public long getAssignedUserId() {
        return assignedUserId;
    }

    public void setAssignedUserId(long assignedUserId) {
        this.assignedUserId = assignedUserId;
    }
}
