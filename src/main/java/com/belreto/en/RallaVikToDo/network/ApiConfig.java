/*
 * Holds connection settings read from JSON by Gson, one nullable string per key named in
 * @SerializedName. There is no constructor logic and no setter, so values come only from
 * deserialization through reflection. Any key absent from the JSON leaves its getter returning
 * null. The class and getters are final, so the settings cannot be changed through subclassing.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ApiConfig {
    @SerializedName("clientId")
    @Expose
    @Nullable
    private String clientId;

    @SerializedName("clientSecret")
    @Expose
    @Nullable
    private String clientSecret;

    @SerializedName("scope")
    @Expose
    @Nullable
    private String scope;

    @SerializedName("ownerUsername")
    @Expose
    @Nullable
    private String ownerUsername;

    @SerializedName("ownerPassword")
    @Expose
    @Nullable
    private String ownerPassword;

    @SerializedName("grantType")
    @Expose
    @Nullable
    private String grantType;

    /**
     * baseUri is kept as raw text; nothing here checks its format or joins it with a path.
     */
    @SerializedName("baseUri")
    @Expose
    @Nullable
    private String baseUri;

    @SerializedName("apiKey")
    @Expose
    @Nullable
    private String apiKey;

    @SerializedName("vaultOrigin")
    @Expose
    @Nullable
    private String vaultOrigin;

    @SerializedName("tpvRest")
    @Expose
    @Nullable
    private String tpvRest;

    @SerializedName("tpvSwitch")
    @Expose
    @Nullable
    private String tpvSwitch;

    @SerializedName("tpvQueue")
    @Expose
    @Nullable
    private String tpvQueue;

    /**
     * Each getter returns the stored value unchanged, with no default or trimming.
     */
    @Nullable
    public final String getClientId() {
        return clientId;
    }

    @Nullable
    public final String getClientSecret() {
        return clientSecret;
    }

    @Nullable
    public final String getScope() {
        return scope;
    }

    @Nullable
    public final String getOwnerUsername() {
        return ownerUsername;
    }

    @Nullable
    public final String getOwnerPassword() {
        return ownerPassword;
    }

    @Nullable
    public final String getGrantType() {
        return grantType;
    }

    @Nullable
    public final String getBaseUri() {
        return baseUri;
    }

    @Nullable
    public final String getApiKey() {
        return apiKey;
    }

    @Nullable
    public final String getVaultOrigin() {
        return vaultOrigin;
    }

    @Nullable
    public final String getTpvRest() {
        return tpvRest;
    }

    @Nullable
    public final String getTpvSwitch() {
        return tpvSwitch;
    }

    @Nullable
    public final String getTpvQueue() {
        return tpvQueue;
    }

}
