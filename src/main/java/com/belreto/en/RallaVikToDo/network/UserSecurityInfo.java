/*
 * Request body built only through its constructor and exposing no getters; all five fields are
 * wrappers, so any passed as null are left out of the JSON under Gson's default settings, while
 * the rest are written under the keys in their @SerializedName.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class UserSecurityInfo {
    @SerializedName("userJid") @Nullable private String userJid;
    @SerializedName("organizationId") @Nullable private Long organizationId;
    @SerializedName("cantPin") @Nullable private Integer cantPin;
    @SerializedName("tempCodeOnce") @Nullable private Boolean tempCodeOnce;
    @SerializedName("tempCodeCredits") @Nullable private Integer tempCodeCredits;


    public UserSecurityInfo(@Nullable String userJid, @Nullable Long organizationId, @Nullable Integer cantPin, @Nullable Boolean tempCodeOnce, @Nullable Integer tempCodeCredits) {
        this.userJid = userJid;
        this.organizationId = organizationId;
        this.cantPin = cantPin;
        this.tempCodeOnce = tempCodeOnce;
        this.tempCodeCredits = tempCodeCredits;
    }

}
