/*
 * Describes one category or project record for Gson serialization. Callers build it with the
 * no-argument constructor and fill it through setters, then Gson writes every @Expose field under
 * its @SerializedName key. Only name and categoryId can be read back through getters; toString
 * dumps all seventeen fields for logging.
 */
package com.belreto.en.RallaVikToDo.replicate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryReplicate {

    /**
     * String fields left unset stay null and are dropped by Gson's default output. The int, long
     * and float fields default to 0 and are always written.
     */
    @SerializedName("activityId")
    @Expose
   private String activityId;
    /**
     * This flag is an int, as are isProject, isDisabled, synced and canCaptureInformation, so each
     * goes out as a JSON number rather than a boolean. The class puts no bound on the value.
     */
    @SerializedName("isErasable")
    @Expose
    private int isErasable;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    /**
     * The same moment is carried twice, as this string and as the long
     * updatedAtTimeIntervalSince1970. Nothing here keeps the two in step, so a caller that sets
     * one must set the other.
     */
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("isProject")
    @Expose
    private int isProject;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sorting")
    @Expose
    private int sorting;
    /**
     * This is a float, so it goes out as a JSON number that may have a fraction. No range is
     * enforced.
     */
    @SerializedName("projectProgress")
    @Expose
    private float projectProgress;

    @SerializedName("activityType")
    @Expose
    private int activityType;
    @SerializedName("isDisabled")
    @Expose
    private int isDisabled;
    @SerializedName("synced")
    @Expose
    private int synced;
    @SerializedName("updatedAtTimeIntervalSince1970")
    @Expose
    private long updatedAtTimeIntervalSince1970;
    @SerializedName("canCaptureInformation")
    @Expose
    private int canCaptureInformation;


    public void setActivityId(String activityId){
        this.activityId=activityId;
    }
    public void setCategoryId(String categoryId){
        this.categoryId=categoryId;
    }

    public void setIsErasable(int isErasable){
        this.isErasable=isErasable;
    }

    public void setIcon(String icon){
        this.icon=icon;
    }

    public void setIsProject(int isProject) {

        this.isProject = isProject;
    }

    public void setUpdatedAt(String updatedAt){
        this.updatedAt=updatedAt;
    }

    public void setSynced(int synced){
        this.synced=synced;
    }


    public void setUuid(String uuid){
        this.uuid=uuid;
    }

    /**
     * Lists all seventeen fields, in an order that differs from their declarations. String fields
     * are wrapped in single quotes, so an unset one prints as 'null'.
     */
    @Override
    public String toString() {
        return "CategoryReplicate{" +
                "activityType=" + activityType +
                ", activityId='" + activityId + '\'' +
                ", isErasable=" + isErasable +
                ", icon='" + icon + '\'' +
                ", isDisabled=" + isDisabled +
                ", description='" + description + '\'' +
                ", synced=" + synced +
                ", categoryId='" + categoryId + '\'' +
                ", canCaptureInformation=" + canCaptureInformation +
                ", updatedAt='" + updatedAt + '\'' +
                ", updatedAtTimeIntervalSince1970=" + updatedAtTimeIntervalSince1970 +
                ", userId='" + userId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", isProject=" + isProject +
                ", name='" + name + '\'' +
                ", projectProgress=" + projectProgress +
                ", sorting=" + sorting +
                '}';
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970){
        this.updatedAtTimeIntervalSince1970=updatedAtTimeIntervalSince1970;
    }

    public void setCanCaptureInformation(int canCaptureInformation){
        this.canCaptureInformation=canCaptureInformation;
    }

    public void setDescription(String description){
        this.description=description;
    }

    public void setIsDisabled(int isDisabled){
        this.isDisabled=isDisabled;
    }

    public void setName(String name){
        this.name=name;
    }

    public void setSorting(int sorting){
        this.sorting=sorting;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setActivityType(int activityType){
        this.activityType=activityType;
    }
    /**
     * These two are the only getters. Every other field can be set from outside but not read back.
     */
    public String getName(){ return  this.name; }
    public String getCategoryId() {return this.categoryId;}
    public void setProjectProgress(float projectProgress){
        this.projectProgress=projectProgress;
    }
}
