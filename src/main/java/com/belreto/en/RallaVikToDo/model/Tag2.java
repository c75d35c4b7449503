/*
 * Mutable record of a tag: id, name, description, colour string, and a canShow flag. It also holds
 * three int settings (mustShowBadge, useAsDefault, useToFilter), a sort order, a disabled flag,
 * and an update time as text plus a boxed Long. Setters store values without checks, and
 * toJSONObject writes all twelve fields.
 */
package com.belreto.en.RallaVikToDo.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class Tag2 {

    private String tagID;
    private String name;
    private String description;
    private String color;
    private boolean canShow;
    /**
     * These three are plain ints, not booleans: any value is stored and written to JSON as a
     * number, and each reads 0 until set.
     */
    private int mustShowBadge;
    private int useAsDefault;
    private int useToFilter;
    private int tagOrder;
    private boolean disabled;
    private String updatedAt;
    /**
     * Boxed Long, so it can be null; the getter then returns null, and assigning that to a long
     * throws NullPointerException.
     */
    private Long updatedAtTimeIntervalSince1970;

    public void setMustShowBadge(int mustShowBadge) {
        this.mustShowBadge = mustShowBadge;
    }

    public void setTagOrder(int tagOrder) {
        this.tagOrder = tagOrder;
    }

    public void setUseAsDefault(int useAsDefault) {
        this.useAsDefault = useAsDefault;
    }

    public int getMustShowBadge() {
        return mustShowBadge;
    }

    public String getName() {
        return name;
    }

    public int getTagOrder() {
        return tagOrder;
    }

    public String getTagID() {
        return tagID;
    }

    public int getUseAsDefault() {
        return useAsDefault;
    }

    /**
     * Named with get rather than is, unlike isDisabled.
     */
    public boolean getCanShow() {
        return canShow;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public int getUseToFilter() {
        return useToFilter;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getDescription() {
        return description;
    }

    public String getColor() {
        return color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setUseToFilter(int useToFilter) {
        this.useToFilter = useToFilter;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setUpdatedAtTimeIntervalSince1970(Long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    /**
     * Writes each field under a PascalCase key, such as "IsDisabled" for disabled and "CanShow"
     * for canShow. A null string or a null updatedAtTimeIntervalSince1970 makes org.json drop that
     * key instead of writing null. A JSONException is logged and the partly built object is
     * returned.
     */
    public JSONObject toJSONObject()
    {
        JSONObject jTag = new JSONObject();

        try {
            jTag.put("TagID", this.tagID);
            jTag.put("Name", this.name);
            jTag.put("Description", this.description);
            jTag.put("Color", this.color);
            jTag.put("CanShow", this.canShow);
            jTag.put("MustShowBadge", this.mustShowBadge);
            jTag.put("UseAsDefault", this.useAsDefault);
            jTag.put("UseToFilter", this.useToFilter);
            jTag.put("TagOrder", this.tagOrder);
            jTag.put("IsDisabled", this.disabled);
            jTag.put("UpdatedAt", this.updatedAt);
            jTag.put("UpdatedAtTimeIntervalSince1970", this.updatedAtTimeIntervalSince1970);

        } catch (JSONException e) {
            AppUtils.appendToLogFile("Action:getJSONObject:JSONException: " + e.getMessage());
        }

        return jTag;
    }
}
