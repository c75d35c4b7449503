/*
 * Holds one section built either empty or from a network JidInfo, copying non-null values and
 * keeping defaults otherwise. Mapping turns each place into a Task and picks as current the task
 * whose server id equals the section's endTime, which is read from the place id. The remaining
 * members are plain accessors.
 */
package app.activity.model;

import com.belreto.en.RallaVikToDo.network.JidInfo;
import com.belreto.en.RallaVikToDo.network.Place2;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class Section {

    private long serverId = 0L;
    private String title = "";
    private String code = "";//jidOrigin
    private long sequence = 0L;
    private long startTime = 0L;
    private long endTime = 0L;
    private boolean done = false;
    private long lastSeen = 0L;
    /**
     * Stays null unless a mapped task matches endTime or setCurrent assigns one.
     */
    private Task current = null;
    private List<Task> tasks = new ArrayList<Task>();

    //Local
    private long createdTime = AppUtils.currentTimeMillis();
    private long updatedTime = AppUtils.currentTimeMillis();


    public Section(){

    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public long getServerId() {
        return serverId;
    }

    public String getCode() {
        return code;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public long getSequence() {
        return sequence;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setCurrent(Task current) {
        this.current = current;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    /**
     * Requires a non-null info; the null checks avoid unboxing a null wrapper, and both local
     * stamps share the single clock reading taken first.
     */
    public Section(JidInfo info) {
        long joinedAt = AppUtils.currentTimeMillis();
        this.serverId = info.getJidId() != null ? info.getJidId() : this.serverId;
        this.title = info.getJid() != null ? info.getJid() : this.title;
        this.code = info.getJidOrigin() != null ? info.getJidOrigin() : this.code;
        this.sequence = info.getUserId() != null ? info.getUserId() : this.sequence;
        this.startTime = info.getOrganizationId() != null ? info.getOrganizationId() : this.startTime;
        // Must be assigned before the loop below, which compares each task's id with it.
        this.endTime = info.getPlaceId() != null ? info.getPlaceId() : this.endTime;
        this.done = info.getLoggedOnDevice() != null ? info.getLoggedOnDevice() : this.done;
        this.lastSeen = info.getRallavikModulesId() != null ? info.getRallavikModulesId() : this.lastSeen;
        this.createdTime = joinedAt;
        this.updatedTime = joinedAt;
        // Without places the task list stays empty and current stays null; otherwise tasks keep
        // the source order.
        if (info.getPlaces() != null) {
            this.tasks = new ArrayList<Task>();
            for (Place2 place : info.getPlaces()) {
                Task task = new Task(place, info);
                this.tasks.add(task);
                // the task whose id matches the stored place id becomes the current one
                if (task.getServerId() == endTime) {
                    // If several tasks match, the last one wins: with endTime 7 and task ids 3, 7,
                    // 7, current is the third task. If the place id was absent, endTime is 0, so a
                    // task whose own id defaulted to 0 becomes current.
                    this.current = task;
                }
            }
        }
    }
}
