package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Gson model for one place inside a jid entry's "places" list. The getters carry the names Task
 * reads them by; the keys are the place columns that the licence database keeps for a Task
 * (PlaceID, PlaceIntegrationID, OrganizationID, PlaceOwnerJid, Description, RallaVikModulesID).
 * Section matches getServerId, the place id, against the jid's stored place id.
 */
public final class Place2 {
    @SerializedName("placeId") @Expose @Nullable private Long serverId;
    @SerializedName("placeIntegrationId") @Expose @Nullable private Long sectionId;
    @SerializedName("organizationId") @Expose @Nullable private Long sequence;
    @SerializedName("placeOwnerJid") @Expose @Nullable private String title;
    @SerializedName("description") @Expose @Nullable private String content;
    @SerializedName("rallavikModulesId") @Expose @Nullable private Long dueTime;

    @Nullable
    public final Long getServerId() {
        return this.serverId;
    }

    @Nullable
    public final Long getSectionId() {
        return this.sectionId;
    }

    @Nullable
    public final Long getSequence() {
        return this.sequence;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final Long getDueTime() {
        return this.dueTime;
    }
}
