/*
 * Holds one nullable full name that Gson reads from the fullName key, exposed through a single
 * getter.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class UserName {

    @SerializedName("fullName")
    @Expose
    @Nullable
    private String fullName;

    @Nullable
    public final String getFullName() {
        return this.fullName;
    }
}
