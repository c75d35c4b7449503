/*
 * Holds a guest access code record parsed from server JSON. Only the temporary code has a getter,
 * so the other fields can be read out only through toString.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GuestAccessCodeResponse {
    /**
     * Named recordId in Java but bound to the JSON key id, and toString labels it id=.
     */
    @SerializedName("id") @Expose @Nullable private Long recordId;
    @SerializedName("userJid") @Expose @Nullable private String userJid;
    @SerializedName("organizationId") @Expose @Nullable private Long organizationId;
    @SerializedName("permissionType") @Expose @Nullable private Integer permissionType;
    @SerializedName("roleId") @Expose @Nullable private Integer roleId;
    @SerializedName("tempCode") @Expose @Nullable private String tempCode;
    @SerializedName("tempCodeExpiration") @Expose @Nullable private Long tempCodeExpiration;
    @SerializedName("tempCodeOnce") @Expose @Nullable private Boolean tempCodeOnce;
    @SerializedName("tempCodeCredits") @Expose @Nullable private Long tempCodeCredits;
    @SerializedName("active") @Expose @Nullable private Boolean active;

    @Nullable
    public final String getTempCode() {
        return this.tempCode;
    }

    /**
     * Concatenates every field, so unset ones print as null; a record with only id 7 set prints
     * GenerateGuestAccessCodeResponse(id=7, userJid=null, organizationId=null and so on, ending
     * active=null).
     */
    @Override
    @NotNull public String toString() {
        return "GenerateGuestAccessCodeResponse(id=" + this.recordId + ", userJid=" + this.userJid + ", organizationId=" + this.organizationId + ", permissionType=" + this.permissionType + ", roleId=" + this.roleId + ", tempCode=" + this.tempCode + ", tempCodeExpiration=" + this.tempCodeExpiration + ", tempCodeOnce=" + this.tempCodeOnce + ", tempCodeCredits=" + this.tempCodeCredits + ", active=" + this.active + ')';
    }

}
