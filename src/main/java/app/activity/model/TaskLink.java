/*
 * Pairs a section's server id with a task's server id and stamps when the pair was made; the
 * two-argument constructor needs both non-null, and the empty one leaves both ids at 0.
 */
package app.activity.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class TaskLink {

    private long sectionId = 0L;
    private long taskId = 0L;
    private long syncedAt = AppUtils.currentTimeMillis();

    public TaskLink(){

    }

    public long getSyncedAt() {
        return syncedAt;
    }

    public void setSyncedAt(long syncedAt) {
        this.syncedAt = syncedAt;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public TaskLink(Section section, Task task) {
        this.sectionId = section.getServerId();
        this.taskId = task.getServerId();
        // Takes a fresh clock reading at link time.
        this.syncedAt = AppUtils.currentTimeMillis();
    }
}
