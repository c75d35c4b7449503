/*
 * Pairs an account's server id with a lesson's server id and records when the pair was made; the
 * two-argument constructor needs both objects non-null, while the empty one leaves both ids at 0.
 */
package app.activity.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class LessonLink {

    private long accountId = 0L;
    private long lessonId = 0L;
    private long syncedAt = AppUtils.currentTimeMillis();

    public LessonLink(){

    }

    public long getAccountId() {
        return accountId;
    }

    public long getSyncedAt() {
        return syncedAt;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setSyncedAt(long syncedAt) {
        this.syncedAt = syncedAt;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public LessonLink(Account account, Lesson lesson){
        this.accountId = account.getServerId();
        this.lessonId = lesson.getServerId();
        // Takes a fresh clock reading at link time.
        this.syncedAt = AppUtils.currentTimeMillis();
    }

}
