/*
 * Request body shared by the lineups, statistics and timeline calls. It uses the same three id
 * keys as RequestIsLive plus an integer type. @Keep holds the names through shrinking, so the
 * annotated keys keep mapping.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestPartidoInfo {

    @Expose
    @SerializedName("placeId")
    int placeId;

    @Expose
    @SerializedName("parentId")
    int parentId;

    @Expose
    @SerializedName("resultadoPartidoId")
    int resultadoPartidoId;

    /**
     * Only this field sets it apart from RequestIsLive; the same ids with a different type give a
     * different request body.
     */
    @Expose
    @SerializedName("type")
    int type;


    /**
     * All four arguments are ints, so the order matters and a swap still compiles. For example,
     * (7, 2, 40, 1) sends placeId 7, parentId 2, resultadoPartidoId 40 and type 1.
     */
    public RequestPartidoInfo(int placeId, int parentId, int resultadoPartidoId, int type) {
        this.placeId = placeId;
        this.parentId = parentId;
        this.resultadoPartidoId = resultadoPartidoId;
        this.type = type;

    }

    public int getParentId() {
        return parentId;
    }

    public int getPlaceId() {
        return placeId;
    }

    public int getResultadoPartidoId() {
        return resultadoPartidoId;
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

    public void setResultadoPartidoId(int resultadoPartidoId) {
        this.resultadoPartidoId = resultadoPartidoId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints all four fields, which matches what is serialized.
     */
    @Override
    public String toString() {
        return "RequestPartidoInfo{" +
                "placeId=" + placeId +
                ", parentId=" + parentId +
                ", resultadoPartidoId=" + resultadoPartidoId +
                ", type=" + type +
                '}';
    }
}
