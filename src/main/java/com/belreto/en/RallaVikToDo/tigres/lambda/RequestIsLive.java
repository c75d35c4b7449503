/*
 * Mutable request body naming a match by place id, parent id and match-result id, serialized under
 * the keys in its annotations. @Keep stops the code shrinker from removing or renaming the class,
 * which keeps reflection-based serialization working.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestIsLive {

    @Expose
    @SerializedName("placeId")
    int placeId;

    @Expose
    @SerializedName("parentId")
    int parentId;

    /**
     * Sent as the lowercase "resultadoPartidoId", which differs from the capitalized key that
     * MatchInfo reads.
     */
    @Expose
    @SerializedName("resultadoPartidoId")
    int resultadoPartidoId;

    /**
     * All three arguments are ints, so swapped arguments still compile. For example,
     * RequestIsLive(5, 2, 9) sends placeId 5, parentId 2 and resultadoPartidoId 9.
     */
    public RequestIsLive(int placeId, int parentId, int resultadoPartidoId) {
        this.placeId = placeId;
        this.parentId = parentId;
        this.resultadoPartidoId = resultadoPartidoId;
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

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public void setResultadoPartidoId(int resultadoPartidoId) {
        this.resultadoPartidoId = resultadoPartidoId;
    }

    @Override
    public String toString() {
        return "RequestIsLive{" +
                "placeId=" + placeId +
                ", parentId=" + parentId +
                ", resultadoPartidoId=" + resultadoPartidoId +
                '}';
    }
}
