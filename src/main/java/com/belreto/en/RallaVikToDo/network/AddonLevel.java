/*
 * Describes one add-on level as the server sends it in JSON: Gson fills each private field by
 * reflection from the key named in its @SerializedName, since the class has no setters and only
 * the implicit constructor. Nested keys come through as Cost, Feature and NamedEntity objects, so
 * one parse builds the whole tree. Every field is a nullable wrapper, so a key missing from the
 * payload reads back as null rather than zero or false, and each getter returns its field
 * unchanged.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/////////////////////////////////////////////////
// SERVER DATA

public final class AddonLevel {
    /**
     * A Long, so ids past the int range parse without overflow; externalId below is an Integer,
     * and Gson cannot parse a value above 2147483647 into it.
     */
    @SerializedName("addonLevelId") @Expose @Nullable private Long addonLevelId;
    @SerializedName("externalId") @Expose @Nullable private Integer externalId;
    @SerializedName("uuid") @Expose @Nullable private String uuid;
    @SerializedName("name") @Expose @Nullable private String name;
    @SerializedName("description") @Expose @Nullable private String description;
    @SerializedName("url") @Expose @Nullable private String url;
    /**
     * Like the other Boolean fields, this one has three states: true, false, or null when the key
     * is absent; unboxing null into a boolean throws NullPointerException, so compare with
     * Boolean.TRUE instead.
     */
    @SerializedName("defaultLevel") @Expose @Nullable private Boolean defaultLevel;
    @SerializedName("licenseTypeId") @Expose @Nullable private Long licenseTypeId;
    /**
     * Parsed as a nested Cost object that keeps only costId; other keys inside the cost object are
     * skipped, because Gson ignores JSON keys that have no matching field.
     */
    @SerializedName("cost") @Expose @Nullable private Cost cost;
    @SerializedName("modifiedAt") @Expose @Nullable private Long modifiedAt;
    @SerializedName("needPromoCode") @Expose @Nullable private Boolean needPromoCode;
    @SerializedName("enrollmentInDispatcher") @Expose @Nullable private Boolean enrollmentInDispatcher;
    @SerializedName("enrollmentInPlaces") @Expose @Nullable private Boolean enrollmentInPlaces;
    @SerializedName("tpv") @Expose @Nullable private Boolean tpv;
    @SerializedName("minimumLevel") @Expose @Nullable private Boolean minimumLevel;
    /**
     * An absent key leaves null while an empty JSON array gives an empty list, so callers must
     * check for both before iterating.
     */
    @SerializedName("features") @Expose @Nullable private List<Feature> features;
    @SerializedName("visible") @Expose @Nullable private Boolean visible;
    @SerializedName("reservation") @Expose @Nullable private Boolean reservation;
    @SerializedName("purchase") @Expose @Nullable private Boolean purchase;
    /**
     * The id and the nested rallavikModules object are parsed separately, and nothing here keeps the
     * two in agreement.
     */
    @SerializedName("rallavikModulesId") @Expose @Nullable private Long rallavikModulesId;
    @SerializedName("rallavikModules") @Expose @Nullable private NamedEntity rallavikModules;
    @SerializedName("dispatcherUser") @Expose @Nullable private Boolean dispatcherUser;
    @SerializedName("exclusive") @Expose @Nullable private Boolean exclusive;
    @SerializedName("featuresDescription") @Expose @Nullable private String featuresDescription;

    @Nullable
    public final Long getAddonLevelId() {
        return this.addonLevelId;
    }

    @Nullable
    public final Cost getCost() {
        return this.cost;
    }

    @Nullable
    public final Boolean getDefaultLevel() {
        return this.defaultLevel;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final Boolean getDispatcherUser() {
        return this.dispatcherUser;
    }

    @Nullable
    public final Boolean getEnrollmentInDispatcher() {
        return this.enrollmentInDispatcher;
    }

    @Nullable
    public final Boolean getEnrollmentInPlaces() {
        return this.enrollmentInPlaces;
    }

    @Nullable
    public final Boolean getExclusive() {
        return this.exclusive;
    }

    @Nullable
    public final Integer getExternalId() {
        return this.externalId;
    }

    /**
     * Hands back the parsed list itself, not a copy, so changes made through it alter this level's
     * state.
     */
    @Nullable
    public final List<Feature> getFeatures() {
        return this.features;
    }

    @Nullable
    public final String getFeaturesDescription() {
        return this.featuresDescription;
    }

    @Nullable
    public final Long getLicenseTypeId() {
        return this.licenseTypeId;
    }

    @Nullable
    public final Boolean getMinimumLevel() {
        return this.minimumLevel;
    }

    @Nullable
    public final Long getModifiedAt() {
        return this.modifiedAt;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Boolean getNeedPromoCode() {
        return this.needPromoCode;
    }

    @Nullable
    public final Boolean getPurchase() {
        return this.purchase;
    }

    @Nullable
    public final NamedEntity getRallavikModules() {
        return this.rallavikModules;
    }

    @Nullable
    public final Long getRallavikModulesId() {
        return this.rallavikModulesId;
    }

    @Nullable
    public final Boolean getReservation() {
        return this.reservation;
    }

    @Nullable
    public final Boolean getTpv() {
        return this.tpv;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

    @Nullable
    public final Boolean getVisible() {
        return this.visible;
    }
}
