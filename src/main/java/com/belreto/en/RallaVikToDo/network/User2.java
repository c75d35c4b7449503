/*
 * Describes a user as parsed from server JSON, the largest of these models. Gson fills each field
 * by reflection from the key in its @SerializedName and builds the nested JidInfo, License,
 * TokenResponse, AwsCredentials and ApiConfig objects in the same pass. The class has no setters,
 * so the parsed values reach the rest of the program only through the getters, each of which
 * returns its field unchanged. Every field is a nullable wrapper, so callers must treat a missing
 * key as null.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class User2 {
    @SerializedName("userId") @Expose @Nullable private Long userId;
    @SerializedName("uuid") @Expose @Nullable private String uuid;
    @SerializedName("firstName") @Expose @Nullable private String firstName;
    @SerializedName("lastName") @Expose @Nullable private String lastName;
    @SerializedName("secondLastName") @Expose @Nullable private String secondLastName;
    @SerializedName("cellPhoneNumber") @Expose @Nullable private String cellPhoneNumber;
    @SerializedName("email") @Expose @Nullable private String email;
    /**
     * jid holds a single JidInfo object while jids holds a list of them; the two are parsed
     * independently, and nothing here checks that the single entry appears in the list.
     */
    @SerializedName("jid") @Expose @Nullable private JidInfo jid;
    @SerializedName("jids") @Expose @Nullable private List<JidInfo> jids;
    /**
     * The key strings are kept exactly as the server sent them; nothing in this class decodes
     * them.
     */
    @SerializedName("publicKey") @Expose @Nullable private String publicKey;
    @SerializedName("privateKey") @Expose @Nullable private String privateKey;
    @SerializedName("organizationId") @Expose @Nullable private Long organizationId;
    /**
     * A Long here, while GuestAccessCodeResponse carries roleId as an Integer.
     */
    @SerializedName("roleId") @Expose @Nullable private Long roleId;
    @SerializedName("userStatusId") @Expose @Nullable private Long userStatusId;
    @SerializedName("activationMethod") @Expose @Nullable private String activationMethod;
    @SerializedName("enabled") @Expose @Nullable private Boolean enabled;
    /**
     * hasLicense and the license object below come from separate keys; either may be present
     * without the other, and nothing here keeps them consistent.
     */
    @SerializedName("hasLicense") @Expose @Nullable private Boolean hasLicense;
    @SerializedName("license") @Expose @Nullable private License license;
    @SerializedName("modifiedAt") @Expose @Nullable private Long modifiedAt;
    @SerializedName("userWebLogin") @Expose @Nullable private TokenResponse userWebLogin;
    @SerializedName("awsKey") @Expose @Nullable private AwsCredentials awsKey;
    @SerializedName("rallavikPayConfig") @Expose @Nullable private ApiConfig rallavikPayConfig;
    /**
     * The database key sent at login; its first 128 characters re-key the local databases.
     */
    @SerializedName("key") @Expose @Nullable private String key;

    /**
     * Returns the full key string; cutting it to 128 characters is left to the caller.
     */
    @Nullable
    public final String getKey() {
        return this.key;
    }

    @Nullable
    public final String getActivationMethod() {
        return this.activationMethod;
    }

    @Nullable
    public final AwsCredentials getAwsKey() {
        return this.awsKey;
    }

    @Nullable
    public final String getCellPhoneNumber() {
        return this.cellPhoneNumber;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    @Nullable
    public final Boolean getEnabled() {
        return this.enabled;
    }

    @Nullable
    public final String getFirstName() {
        return this.firstName;
    }

    @Nullable
    public final Boolean getHasLicense() {
        return this.hasLicense;
    }

    @Nullable
    public final JidInfo getJid() {
        return this.jid;
    }

    /**
     * Returns the parsed list itself, not a copy.
     */
    @Nullable
    public final List<JidInfo> getJids() {
        return this.jids;
    }

    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    @Nullable
    public final License getLicense() {
        return this.license;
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
    public final String getPrivateKey() {
        return this.privateKey;
    }

    @Nullable
    public final String getPublicKey() {
        return this.publicKey;
    }

    @Nullable
    public final ApiConfig getRallavikPayConfig() {
        return this.rallavikPayConfig;
    }

    @Nullable
    public final Long getRoleId() {
        return this.roleId;
    }

    @Nullable
    public final String getSecondLastName() {
        return this.secondLastName;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    @Nullable
    public final Long getUserStatusId() {
        return this.userStatusId;
    }

    @Nullable
    public final TokenResponse getUserWebLogin() {
        return this.userWebLogin;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

}
