/*
 * Wraps the single costId of a cost entry from server JSON, which is null when that key is absent.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class Cost {
    @SerializedName("costId") @Expose @Nullable private Long costId;
    @Nullable
    public final Long getCostId() {
        return this.costId;
    }
}
