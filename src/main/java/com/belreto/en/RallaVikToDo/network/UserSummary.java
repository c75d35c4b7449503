/*
 * Describes a user in summary form as parsed from server JSON: identity, name and contact fields
 * plus jid records, without the license, keys or configuration that User2 carries. Gson fills the
 * nullable fields by reflection, and the getters return them unchanged.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class UserSummary {
    /**
     * An Integer here, while User2 and UserDetails carry userId as a Long, so Gson cannot parse an
     * id above 2147483647 into this class.
     */
    @SerializedName("userId") @Expose @Nullable private Integer userId;
    @SerializedName("uuid") @Expose @Nullable private String uuid;
    @SerializedName("email") @Expose @Nullable private String email;
    @SerializedName("firstName") @Expose @Nullable private String firstName;
    @SerializedName("lastName") @Expose @Nullable private String lastName;
    @SerializedName("secondLastName") @Expose @Nullable private String secondLastName;
    @SerializedName("cellPhoneNumber") @Expose @Nullable private String cellPhoneNumber;
    /**
     * A single JidInfo alongside the jids list below; the two are parsed separately, and nothing
     * here checks that they agree.
     */
    @SerializedName("jid") @Expose @Nullable private JidInfo jid;
    @SerializedName("jids") @Expose @Nullable private List<JidInfo> jids;

    @Nullable
    public final String getCellPhoneNumber() {
        return this.cellPhoneNumber;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    @Nullable
    public final String getFirstName() {
        return this.firstName;
    }

    @Nullable
    public final JidInfo getJid() {
        return this.jid;
    }

    @Nullable
    public final List<JidInfo> getJids() {
        return this.jids;
    }

    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    @Nullable
    public final String getSecondLastName() {
        return this.secondLastName;
    }

    @Nullable
    public final Integer getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

}
