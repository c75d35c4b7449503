/*
 * Holds one activity's listing text, contact details, schedule, venue, capacity, display settings
 * and status flags, with plain getters and setters that copy values in and out. Nothing is derived
 * or checked: each setter overwrites one field. The class has no constructor of its own, so an
 * object starts with Java defaults (null, 0, false) and is filled field by field.
 */
package com.belreto.en.RallaVikToDo.model;

public class Activity4 {

    /**
     * Kept as given; no setter creates an identifier when none is supplied, so an unset activityId
     * stays null.
     */
    private String activityId;
    private String name;
    private String tagline;
    private String description;
    private String category;
    private String location;
    /**
     * published, archived, featured, pinned, visible and cancelled are independent booleans. No
     * setter clears one when another is set, so an activity can be both archived and featured.
     */
    private boolean published;

    private String ownerName;
    private String contactEmail;
    private String contactPhone;
    private String url;

    /**
     * startsAt and endsAt are longs with no unit fixed here, and no setter checks their order.
     * Setting startsAt to 100 and endsAt to 50 keeps both as given.
     */
    private long startsAt;
    private long endsAt;
    /**
     * timezone is a separate string, and no time value in this class is converted with it.
     */
    private String timezone;

    private String venue;
    private String address;

    /**
     * minAge and capacity read 0 when never set, and nothing in this class gives 0 a special
     * meaning.
     */
    private int minAge;
    private int capacity;

    private String imagePath;
    private String iconUrl;

    /**
     * priority and sortOrder are plain ints with no range check, so getPriority and getSortOrder
     * return exactly what was set, negatives included.
     */
    private int priority;
    /**
     * reminderAt is not compared with startsAt, so a reminder after the start is stored unchanged.
     */
    private long reminderAt;

    private String dressCode;
    private String rules;
    private boolean archived;

    private boolean featured;
    private boolean pinned;
    private int sortOrder;
    private String color;

    private String ctaLabel;
    private int maxAttendees;
    /**
     * attendeeCount is not checked against maxAttendees or capacity. For example,
     * setAttendeeCount(12) after setMaxAttendees(10) leaves a count above the maximum, so callers
     * must compare getAttendeeCount with getMaxAttendees themselves.
     */
    private int attendeeCount;
    private String notes;

    private boolean paid;
    /**
     * price and rating are floats, so decimal amounts are not exact; 0.1f is stored as the nearest
     * float, not exactly one tenth. paid is not tied to price being above zero.
     */
    private float price;
    private float rating;

    private String subtitle;
    private String summary;
    /**
     * startDate is text kept apart from startsAt. setStartDate does not update startsAt, nor the
     * reverse, so the two can disagree.
     */
    private String startDate;
    private boolean visible;
    private boolean cancelled;

    private boolean requiresApproval;
    private boolean waitlistEnabled;
    /**
     * durationMillis is stored on its own and is not derived from endsAt minus startsAt.
     */
    private long durationMillis;

    /**
     * scheduledAt and dueAt are separate longs, with no ordering rule between them or against
     * startsAt.
     */
    private long scheduledAt;

    private long dueAt;
    /**
     * No other setter bumps revision; it changes only through setRevision.
     */
    private int revision;
    /**
     * deletedAt defaults to 0 and is independent of the archived and cancelled flags.
     */
    private long deletedAt;

    public String getActivityId() {
        return activityId;
    }

    public int getMaxAttendees() {
        return maxAttendees;
    }

    public String getName() {
        return name;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public long getStartsAt() {
        return startsAt;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getLocation() {
        return location;
    }

    public String getCategory() {
        return category;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getUrl() {
        return url;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getPriority() {
        return priority;
    }

    public long getEndsAt() {
        return endsAt;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isPublished() {
        return published;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScheduledAt(long scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNotes() {
        return notes;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDressCode(String dressCode) {
        this.dressCode = dressCode;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMaxAttendees(int maxAttendees) {
        this.maxAttendees = maxAttendees;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setDueAt(long dueAt) {
        this.dueAt = dueAt;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public int getRevision() {
        return revision;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setCtaLabel(String ctaLabel) {
        this.ctaLabel = ctaLabel;
    }

    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setRequiresApproval(boolean requiresApproval) {
        this.requiresApproval = requiresApproval;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setWaitlistEnabled(boolean waitlistEnabled) {
        this.waitlistEnabled = waitlistEnabled;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setStartsAt(long startsAt) {
        this.startsAt = startsAt;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setEndsAt(long endsAt) {
        this.endsAt = endsAt;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setReminderAt(long reminderAt) {
        this.reminderAt = reminderAt;
    }
}
