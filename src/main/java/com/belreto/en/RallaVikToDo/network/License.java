/*
 * Describes a license as parsed from server JSON and is reached from User2 through its license
 * field. Gson fills the nullable wrapper fields by reflection and the getters return them
 * unchanged, so a missing key reads back as null.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class License {
    @SerializedName("licenseId") @Expose @Nullable private Long licenseId;
    @SerializedName("uuid") @Expose @Nullable private String uuid;
    /**
     * active and assigned arrive as separate flags; nothing here ties one to the other, and either
     * may be null when its key is absent.
     */
    @SerializedName("active") @Expose @Nullable private Boolean active;
    @SerializedName("assigned") @Expose @Nullable private Boolean assigned;
    @SerializedName("licenseStatusId") @Expose @Nullable private Long licenseStatusId;
    @SerializedName("licensePoolId") @Expose @Nullable private Long licensePoolId;
    @SerializedName("organizationId") @Expose @Nullable private Long organizationId;
    @SerializedName("modifiedAt") @Expose @Nullable private Long modifiedAt;
    /**
     * Parsed as a list of AddonLicense elements; getAddons returns this same list object, not a
     * copy.
     */
    @SerializedName("addons") @Expose @Nullable private List<AddonLicense> addons;


    @Nullable
    public final Boolean getActive() {
        return this.active;
    }

    @Nullable
    public final List<AddonLicense> getAddons() {
        return this.addons;
    }

    @Nullable
    public final Boolean getAssigned() {
        return this.assigned;
    }

    @Nullable
    public final Long getLicenseId() {
        return this.licenseId;
    }

    @Nullable
    public final Long getLicensePoolId() {
        return this.licensePoolId;
    }

    @Nullable
    public final Long getLicenseStatusId() {
        return this.licenseStatusId;
    }

    @Nullable
    public final Long getModifiedAt() {
        return this.modifiedAt;
    }

    @Nullable
    public final Long getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

}
