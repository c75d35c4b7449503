/*
 * Links a course to an account by copying each one's server id and stamps the moment the link was
 * made; the two-argument constructor needs both arguments non-null, and the empty one leaves both
 * ids at 0.
 */
package app.activity.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class Enrollment {

    private long courseId = 0L;
    private long accountId = 0L;
    private long syncedAt = AppUtils.currentTimeMillis();

    public Enrollment(){

    }

    public long getCourseId() {
        return courseId;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getSyncedAt() {
        return syncedAt;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setSyncedAt(long syncedAt) {
        this.syncedAt = syncedAt;
    }

    public Enrollment(Course course, Account account){
        this.courseId = course.getServerId();
        this.accountId = account.getServerId();
        // Takes a fresh clock reading, replacing the value from the field initializer.
        this.syncedAt = AppUtils.currentTimeMillis();
    }

}
