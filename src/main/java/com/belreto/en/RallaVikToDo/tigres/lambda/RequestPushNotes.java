/*
 * Request body of getActivity in MatchLambdaApi, made of a list of item ids of any type plus an
 * integer type.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class RequestPushNotes {

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * in the request when it is serialized.
     */
    public RequestPushNotes(List<Object> itemsId, int type) {
        this.items = itemsId;
        this.type = type;
    }

    /**
     * The null initializer is always replaced, because this class's only constructor assigns the
     * list.
     */
    @Expose
    @SerializedName("items")
    private List<Object> items = null;
    @Expose
    @SerializedName("type")
    private int type;

    public List<Object> getItems() {
        return items;
    }

    public int getType() {
        return type;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    public void setType(int type) {
        this.type = type;
    }
}
