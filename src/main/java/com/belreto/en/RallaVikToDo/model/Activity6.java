/*
 * Mutable bean for one activity entry: text fields (title, subject, body, tag line, status,
 * location, assignee, owner name), a due date kept as a plain String, an int priority and four
 * flags (locked, read, pinned, archived). No constructor logic or setter validates or converts
 * anything, so each field holds exactly what was last set, and until then its Java default of
 * null, 0 or false.
 */
package com.belreto.en.RallaVikToDo.model;

public class Activity6 {
    private String assignee;
    private String status;
    private String location;
    /**
     * Stored as given, with no format checked or parsed here, so comparing or sorting due dates is
     * left to whoever reads this string.
     */
    private String dueDate;
    /**
     * No range is enforced: any int is accepted, and a priority that was never set reads back as
     * 0.
     */
    private int priority;

    private String body;
    private boolean locked;

    private String title;
    private String tagLine;
    private boolean read;
    private boolean pinned;
    private String subject;
    private boolean archived;
    private String ownerName;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getAssignee() {
        return assignee;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public String getLocation() {
        return location;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getPriority() {
        return priority;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
