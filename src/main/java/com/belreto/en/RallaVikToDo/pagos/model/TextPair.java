/*
 * Plain holder of two nullable strings with getters and setters. It carries no Gson annotations,
 * and both values stay null until they are set.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import org.jetbrains.annotations.Nullable;

public final class TextPair {
    @Nullable
    private String primary;
    @Nullable
    private String secondary;

    @Nullable
    public final String getPrimary() {
        return this.primary;
    }

    @Nullable
    public final String getSecondary() {
        return this.secondary;
    }

    public final void setPrimary(@Nullable String primary) {
        this.primary = primary;
    }

    public final void setSecondary(@Nullable String secondary) {
        this.secondary = secondary;
    }
}
