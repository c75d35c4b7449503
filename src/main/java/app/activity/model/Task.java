/*
 * Holds one task built either empty or from a network Place2, copying each non-null place value
 * and keeping the default otherwise. Section creates one per place while mapping and then compares
 * its server id with the section's endTime. A second group of place fields has no initializers and
 * is filled only through its setters.
 */
package app.activity.model;

import com.belreto.en.RallaVikToDo.network.JidInfo;
import com.belreto.en.RallaVikToDo.network.Place2;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class Task {

    /**
     * Zero until mapped or set; Section's current-task match and TaskLink both read this value.
     */
    private long serverId = 0L;
    private long sectionId = 0L;
    private long sequence = 0L;
    private String title = "";
    private String content = "";
    private long dueTime = 0L;

    //Local
    private long createdTime = AppUtils.currentTimeMillis();
    /**
     * Like createdTime above, read from the clock when the object is created; the two separate
     * reads may differ slightly in the empty constructor.
     */
    private long updatedTime = AppUtils.currentTimeMillis();
    /**
     * These fields are not touched by either constructor: the longs start at 0, and placeOwnerJid
     * and description start at null, unlike the empty-string defaults of title and content.
     */
    private long placeId;
    private long placeIntegrationId;
    private long organizationId;
    private String placeOwnerJid;
    private String description;
    private long rallaVikModulesId;

    public Task(){

    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public long getDueTime() {
        return dueTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getContent() {
        return content;
    }


    /**
     * Requires a non-null place; each wrapper is checked before unboxing, so a place with a null
     * server id keeps 0. For example, a null getDueTime() leaves dueTime at 0 while 1500 stores
     * 1500.
     */
    public Task(Place2 place, JidInfo course) {
        // One clock reading sets both createdTime and updatedTime, so they are equal after
        // mapping.
        long createdTimeStamp = AppUtils.currentTimeMillis();
        this.serverId = place.getServerId() != null ? place.getServerId() : this.serverId;
        this.sectionId = place.getSectionId() != null ? place.getSectionId() : this.sectionId;
        this.sequence = place.getSequence() != null ? place.getSequence() : this.sequence;
        this.title = place.getTitle() != null ? place.getTitle() : this.title;
        this.content = place.getContent() != null ? place.getContent() : this.content;
        this.dueTime = place.getDueTime() != null ? place.getDueTime() : this.dueTime;
        this.createdTime = createdTimeStamp;
        this.updatedTime = createdTimeStamp;
    }

    public long getPlaceId() {
        return placeId;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public long getPlaceIntegrationId() {
        return placeIntegrationId;
    }

    public void setPlaceIntegrationId(long placeIntegrationId) {
        this.placeIntegrationId = placeIntegrationId;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public String getPlaceOwnerJid() {
        return placeOwnerJid;
    }

    public void setPlaceOwnerJid(String placeOwnerJid) {
        this.placeOwnerJid = placeOwnerJid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getRallaVikModulesId() {
        return rallaVikModulesId;
    }

    public void setRallaVikModulesId(long rallaVikModulesId) {
        this.rallaVikModulesId = rallaVikModulesId;
    }
}
