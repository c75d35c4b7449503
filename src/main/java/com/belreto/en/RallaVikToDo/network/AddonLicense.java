/*
 * Holds one add-on license record as read from JSON by Gson, including the nested AddonLevel and
 * JidInfo objects. Fields are private and have getters only, so within this class they are filled
 * by Gson's reflection and cannot be changed afterward through its API.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class AddonLicense {
   @SerializedName("addonId")
   @Expose
   @Nullable
   private Long addonId;
   @SerializedName("uuid")
   @Expose
   @Nullable
   private String uuid;
   @SerializedName("addonLevelId")
   @Expose
   @Nullable
   private Long addonLevelId;
   @SerializedName("addonDurationId")
   @Expose
   @Nullable
   private Long addonDurationId;
   @SerializedName("licenseId")
   @Expose
   @Nullable
   private Long licenseId;
   @SerializedName("expirationDate")
   @Expose
   @Nullable
   private Long expirationDate;
   /**
    * Flags are boxed Booleans so a missing key reads as null rather than false; unboxing a
    * getter's result into boolean without a null check throws NullPointerException.
    */
   @SerializedName("assigned")
   @Expose
   @Nullable
   private Boolean assigned;
   @SerializedName("assignedTo")
   @Expose
   @Nullable
   private String assignedTo;
   @SerializedName("addonLevel")
   @Expose
   @Nullable
   private AddonLevel addonLevel;
   @SerializedName("organizationId")
   @Expose
   @Nullable
   private Long organizationId;
   @SerializedName("jid")
   @Expose
   @Nullable
   private JidInfo jid;
   @SerializedName("expired")
   @Expose
   @Nullable
   private Boolean expired;
   @SerializedName("rallavikModulesId")
   @Expose
   @Nullable
   private Long rallavikModulesId;
   @SerializedName("enabled")
   @Expose
   @Nullable
   private Boolean enabled;

   /**
    * Every getter returns the raw field, null included.
    */
   @Nullable
   public final Long getAddonDurationId() {
      return this.addonDurationId;
   }

   @Nullable
   public final Long getAddonId() {
      return this.addonId;
   }

   @Nullable
   public final AddonLevel getAddonLevel() {
      return this.addonLevel;
   }

   @Nullable
   public final Long getAddonLevelId() {
      return this.addonLevelId;
   }

   @Nullable
   public final Boolean getAssigned() {
      return this.assigned;
   }

   @Nullable
   public final String getAssignedTo() {
      return this.assignedTo;
   }

   @Nullable
   public final Boolean getEnabled() {
      return this.enabled;
   }

   @Nullable
   public final Long getExpirationDate() {
      return this.expirationDate;
   }

   @Nullable
   public final Boolean getExpired() {
      return this.expired;
   }

   @Nullable
   public final JidInfo getJid() {
      return this.jid;
   }

   @Nullable
   public final Long getLicenseId() {
      return this.licenseId;
   }

   @Nullable
   public final Long getOrganizationId() {
      return this.organizationId;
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
