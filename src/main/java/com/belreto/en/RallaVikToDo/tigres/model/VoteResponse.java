/*
 * Reply to a vote, holding a message and a success value kept as a string rather than a boolean.
 * There are no getters, so toString is the only reader in this class.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoteResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private String success;

    @Override
    public String toString() {
        return "ResponseVote{" +
                "message='" + message + '\'' +
                ", success='" + success + '\'' +
                '}';
    }

}
