/*
 * Carries the keyId and secretAccessKey strings parsed from server JSON; each is null when its key
 * is missing and is returned unchanged by its getter.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class AwsCredentials {
    @SerializedName("keyId") @Expose @Nullable private String keyId;
    @SerializedName("secretAccessKey") @Expose @Nullable private String secretAccessKey;

    @Nullable
    public final String getKeyId() {
        return this.keyId;
    }

    @Nullable
    public final String getSecretAccessKey() {
        return this.secretAccessKey;
    }
}
