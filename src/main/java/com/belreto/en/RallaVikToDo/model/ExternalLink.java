/*
 * Holds a URL, a title and an added time, and exposes the same three fields under teacher-student
 * names. Each alias reads or writes one of those same fields, so the two views always agree.
 */
package com.belreto.en.RallaVikToDo.model;

public class ExternalLink {
    private String url;
    private String title;
    private long addedAt;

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

    /**
     * Stores the arguments as given; nothing here checks the URL's form or whether the title is
     * empty.
     */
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

    // SchoolTeacherStudentTable's names for the same fields: a teacher-student link is synced as
    // (teacher id, student id, time) and read back through getUrl/getTitle.
    public String getSchoolTeacherId() {
        return url;
    }

    public void setSchoolTeacherId(String schoolTeacherId) {
        this.url = schoolTeacherId;
    }

    public String getSchoolStudentId() {
        return title;
    }

    public void setSchoolStudentId(String schoolStudentId) {
        this.title = schoolStudentId;
    }

    public long getCreatedAt() {
        return addedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.addedAt = createdAt;
    }
}
