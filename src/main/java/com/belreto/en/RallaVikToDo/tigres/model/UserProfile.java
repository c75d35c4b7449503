/*
 * Holds eight profile strings keyed in JSON by the field names themselves: client id, first, last
 * and display names, username, email, source and ticket. Each setter stores its argument as given,
 * null included, with no check or trimming, and a later call replaces the earlier value.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Gson-mapped profile with eight nullable strings. Only setters are provided, so the fields are
 * filled through the setters or by deserialization and read back only by serialization.
 */
public final class UserProfile {

    @SerializedName("clientId")
    @Expose
    @Nullable
    private String clientId;

    @SerializedName("firstName")
    @Expose
    @Nullable
    private String firstName;

    @SerializedName("lastName")
    @Expose
    @Nullable
    private String lastName;

    @SerializedName("username")
    @Expose
    @Nullable
    private String username;

    @SerializedName("email")
    @Expose
    @Nullable
    private String email;

    @SerializedName("name")
    @Expose
    @Nullable
    private String name;

    @SerializedName("source")
    @Expose
    @Nullable
    private String source;

    /**
     * Like the other fields, this stays null until setTicket runs, so serialized output either
     * omits it or writes null, depending on whether the Gson instance serializes nulls.
     */
    @SerializedName("ticket")
    @Expose
    @Nullable
    private String ticket;


    public final void setClientId( @Nullable String clientId) {
        this.clientId = clientId;
    }

    public final void setFirstName( @Nullable String firstName) {
        this.firstName = firstName;
    }

    public final void setLastName( @Nullable String lastName) {
        this.lastName = lastName;
    }

    public final void setUsername( @Nullable String username) {
        this.username = username;
    }

    public final void setEmail( @Nullable String email) {
        this.email = email;
    }

    public final void setName( @Nullable String name) {
        this.name = name;
    }

    public final void setSource( @Nullable String source) {
        this.source = source;
    }

    public final void setTicket( @Nullable String ticket) {
        this.ticket = ticket;
    }
}
