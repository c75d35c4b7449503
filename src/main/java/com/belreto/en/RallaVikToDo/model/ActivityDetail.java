package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

/**
 * An activity row of the detail queries of ActivityTable: the activity's own columns plus its
 * category's icon, its tag and the counts of its details (actions, places, shares, notes,
 * messages, lists) and of those still unread.
 */
@Keep
public class ActivityDetail extends Activity {

    private String categoryIcon;
    private String tagID;
    private long detailCount;
    private long unreadDetailCount;

    public ActivityDetail() {
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public long getDetailCount() {
        return detailCount;
    }

    public void setDetailCount(long detailCount) {
        this.detailCount = detailCount;
    }

    public long getUnreadDetailCount() {
        return unreadDetailCount;
    }

    public void setUnreadDetailCount(long unreadDetailCount) {
        this.unreadDetailCount = unreadDetailCount;
    }
}
