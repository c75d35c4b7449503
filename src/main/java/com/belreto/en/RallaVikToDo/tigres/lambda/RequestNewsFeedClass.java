/*
 * Request body for the results-bar call, made of a place id, a parent id and an integer type.
 * @Keep keeps the class and its names through shrinking, so the fields still map to their
 * annotated keys.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestNewsFeedClass {

    @Expose
    @SerializedName("placeId")
    int placeId;

    @Expose
    @SerializedName("parentId")
    int parentId;

    @Expose
    @SerializedName("type")
    int type;

    /**
     * The three ints share one type, so the order (place, parent, type) must be kept. For example,
     * (3, 1, 0) sends placeId 3, parentId 1 and type 0.
     */
    public RequestNewsFeedClass(int placeId, int parentId, int type) {
        this.placeId = placeId;
        this.parentId = parentId;
        this.type = type;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPlaceId() {
        return placeId;
    }

    public int getType() {
        return type;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RequestNewsFeedClass{" +
                "placeId=" + placeId +
                ", parentId=" + parentId +
                '}';
    }
}
