package com.belreto.en.RallaVikToDo.model;

/**
 * Link with its title and the time it was added.
 */
public class ExternalLink {
    private String url;
    private String title;
    private long addedAt;
    private String schoolTeacherId;
    private String schoolStudentId;
    private long createdAt;

    public ExternalLink() {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public ExternalLink(String url, String title, long addedAt) {
        this.url = url;
        this.title = title;
        this.addedAt = addedAt;
    }

    public long getAddedAt() {
        return addedAt;
    }

    public String getTitle() {
        return title;
    }

    public void setAddedAt(long addedAt) {
        this.addedAt = addedAt;
    }

    public String getSchoolTeacherId() {
        return schoolTeacherId;
    }

    public void setSchoolTeacherId(String schoolTeacherId) {
        this.schoolTeacherId = schoolTeacherId;
    }

    public String getSchoolStudentId() {
        return schoolStudentId;
    }

    public void setSchoolStudentId(String schoolStudentId) {
        this.schoolStudentId = schoolStudentId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
