/*
 * Waiter record filled by Gson with a full name and a jid, both nullable and read through getters;
 * its fullName key is the same one UserName reads.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class WaiterUser {
   @Nullable
   @SerializedName("fullName")
   @Expose
   private String fullName;
   @Nullable
   @SerializedName("jid")
   @Expose
   private String jid;

   @Nullable
   public final String getFullName() {
      return this.fullName;
   }

   @Nullable
   public final String getJid() {
      return this.jid;
   }
}
