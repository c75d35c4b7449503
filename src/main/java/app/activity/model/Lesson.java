/*
 * Holds one lesson built either empty or from a network Feature, copying each non-null feature
 * value into the matching field and keeping the default otherwise. Accounts create one per feature
 * when mapping their feature list.
 */
package app.activity.model;

import com.belreto.en.RallaVikToDo.network.Feature;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class Lesson {

    /**
     * Zero until mapped or set; LessonLink copies this value as the lesson id.
     */
    private long serverId = 0L;
    private String title = "";
    private String content = "";
    private String url = "";
    private boolean completed = false;
    private String guid = "";
    private long sortIndex = 0L;

    //Local
    private long createdTime = AppUtils.currentTimeMillis();
    /**
     * Along with createdTime above, read from the clock at construction; in the empty constructor
     * the two separate reads may differ slightly.
     */
    private long updatedTime = AppUtils.currentTimeMillis();

    public Lesson(){

    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getUrl() {
        return url;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public long getServerId() {
        return serverId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSortIndex(long sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getGuid() {
        return guid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getContent() {
        return content;
    }

    public long getSortIndex() {
        return sortIndex;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Requires a non-null feature; each wrapper is checked before unboxing, so a null id or flag
     * keeps 0 or false. For example, a feature whose getEnabled() is null yields completed false,
     * while TRUE yields true.
     */
    public Lesson(Feature feature, Account level) {
        // A single clock reading becomes both createdTime and updatedTime, so the two are equal
        // for a mapped lesson.
        long createdTimeStamp = AppUtils.currentTimeMillis();
        this.serverId = feature.getFeatureId() != null ? feature.getFeatureId() : this.serverId;
        title = feature.getUuid() != null ? feature.getUuid() : this.title;
        content = feature.getName() != null ? feature.getName() : this.content;
        url = feature.getDescription() != null ? feature.getDescription() : this.url;
        completed = feature.getEnabled() != null ? feature.getEnabled() : this.completed;
        guid = feature.getFeatureType() != null ? feature.getFeatureType() : this.guid;
        sortIndex = feature.getRallavikModulesId() != null ? feature.getRallavikModulesId() : this.sortIndex;
        createdTime = createdTimeStamp;
        updatedTime = createdTimeStamp;
    }

}
