/*
 * Pairs a jid with its rallavikModulesId, parsed from server JSON as the element type of the jids
 * list in UserDetails.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class JidModule {
    @SerializedName("jid")@Expose @Nullable private String jid;
    @SerializedName("rallavikModulesId")@Expose @Nullable private Long rallavikModulesId;

    @Nullable
    public final String getJid() {
        return this.jid;
    }

    @Nullable
    public final Long getRallavikModulesId() {
        return this.rallavikModulesId;
    }

}
