/*
 * Describes one feature as parsed from server JSON and is the element type of AddonLevel's
 * features list; every field is a nullable wrapper, and each getter returns its field unchanged.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class Feature  {
    @SerializedName("featureId") @Expose @Nullable private Long featureId;
    @SerializedName("uuid") @Expose @Nullable private String uuid;
    @SerializedName("name") @Expose @Nullable private String name;
    @SerializedName("description") @Expose @Nullable private String description;
    /**
     * Null when the key is absent, which is distinct from false; unboxing it directly into a
     * boolean throws NullPointerException.
     */
    @SerializedName("enabled") @Expose @Nullable private Boolean enabled;
    @SerializedName("featureType") @Expose @Nullable private String featureType;
    /**
     * Carried under the same JSON key as in AddonLevel and JidInfo; nothing here checks it against
     * the value held by any enclosing object.
     */
    @SerializedName("rallavikModulesId") @Expose @Nullable private Long rallavikModulesId;


    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final Boolean getEnabled() {
        return this.enabled;
    }

    @Nullable
    public final Long getFeatureId() {
        return this.featureId;
    }

    @Nullable
    public final String getFeatureType() {
        return this.featureType;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Long getRallavikModulesId() {
        return this.rallavikModulesId;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

}
