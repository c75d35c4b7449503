/*
 * Request body carrying one integer id under the JSON key "id"; it is the argument type of
 * getScoreboard in MatchLambdaApi.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdRequest {

    public IdRequest(int requestId) {
        this.requestId = requestId;
    }

    @Expose
    @SerializedName("id")
    int requestId;


    @Override
    public String toString() {
        return "RequestClass{" +
                "id='" + requestId + '\'' +
                '}';
    }
}
