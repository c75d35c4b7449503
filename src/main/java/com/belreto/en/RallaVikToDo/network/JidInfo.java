/*
 * Describes one jid entry from server JSON and is the element type of the jid and jids fields in
 * User2 and UserSummary. Gson fills the fields by reflection after calling the implicit no-arg
 * constructor, so the initializer on defaultJid runs first.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class JidInfo {
    @SerializedName("jidId") @Expose @Nullable private Long jidId;
    @SerializedName("jid") @Expose @Nullable private String jid;
    @SerializedName("jidOrigin") @Expose @Nullable private String jidOrigin;
    @SerializedName("userId") @Expose @Nullable private Long userId;
    @SerializedName("organizationId") @Expose @Nullable private Long organizationId;
    @SerializedName("placeId") @Expose @Nullable private Long placeId;
    /**
     * Nested list of Place2 objects; getPlaces returns this same list object rather than a copy.
     */
    @SerializedName("places") @Expose @Nullable private List<Place2> places;
    @SerializedName("loggedOnDevice") @Expose @Nullable private Boolean loggedOnDevice;
    @SerializedName("rallavikModulesId") @Expose @Nullable private Long rallavikModulesId;
    /**
     * The JSON key default is a Java keyword, so the field needs another name; it stays false when
     * the key is absent and becomes null only if the payload sends null.
     */
    @SerializedName("default") @Expose @Nullable private Boolean defaultJid = false;

    @Nullable
    public final String getJid() {
        return this.jid;
    }

    @Nullable
    public final Long getJidId() {
        return this.jidId;
    }

    @Nullable
    public final String getJidOrigin() {
        return this.jidOrigin;
    }

    @Nullable
    public final Boolean getLoggedOnDevice() {
        return this.loggedOnDevice;
    }

    @Nullable
    public final Long getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final Long getPlaceId() {
        return this.placeId;
    }

    @Nullable
    public final List<Place2> getPlaces() {
        return this.places;
    }

    @Nullable
    public final Long getRallavikModulesId() {
        return this.rallavikModulesId;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

}
