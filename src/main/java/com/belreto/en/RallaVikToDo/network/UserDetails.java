/*
 * Describes a user as parsed from server JSON, in a slimmer form than User2 or UserSummary. The
 * phone number arrives under phoneNumber rather than cellPhoneNumber, and jids holds JidModule
 * pairs rather than full JidInfo records. Gson fills the nullable wrapper fields, and the getters
 * return them unchanged.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class UserDetails {
    @SerializedName("userId")@Expose @Nullable private Long userId;
    @SerializedName("firstName")@Expose @Nullable private String firstName;
    @SerializedName("lastName")@Expose @Nullable private String lastName;
    @SerializedName("secondLastName")@Expose @Nullable private String secondLastName;
    @SerializedName("phoneNumber")@Expose @Nullable private String phoneNumber;
    @SerializedName("email")@Expose @Nullable private String email;
    /**
     * Each element pairs a jid with a module id only; getJids returns this same list, not a copy.
     */
    @SerializedName("jids")@Expose @Nullable private List<JidModule> jids;
    /**
     * Null when the key is absent, which is distinct from false.
     */
    @SerializedName("enabled")@Expose @Nullable private Boolean enabled;
    @SerializedName("modifiedAt")@Expose @Nullable private Long modifiedAt;

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    @Nullable
    public final Boolean getEnabled() {
        return this.enabled;
    }

    @Nullable
    public final String getFirstName() {
        return this.firstName;
    }

    @Nullable
    public final List<JidModule> getJids() {
        return this.jids;
    }

    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    @Nullable
    public final Long getModifiedAt() {
        return this.modifiedAt;
    }

    @Nullable
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Nullable
    public final String getSecondLastName() {
        return this.secondLastName;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

}
