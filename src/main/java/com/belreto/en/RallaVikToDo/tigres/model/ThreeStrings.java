package com.belreto.en.RallaVikToDo.tigres.model;

import org.jetbrains.annotations.Nullable;

/**
 * Holder for three nullable strings. All start as null until set.
 */
public final class ThreeStrings {

    @Nullable
    private String first;

    @Nullable
    private String second;

    @Nullable
    private String third;


    @Nullable
    public final String getSecond() {
        return this.second;
    }

    @Nullable
    public final String getThird() {
        return this.third;
    }

    @Nullable
    public final String getFirst() {
        return this.first;
    }

    /**
     * Each setter accepts null and overwrites the previous value.
     */
    public final void setSecond(@Nullable String second) {
        this.second = second;
    }

    public final void setThird(@Nullable String third) {
        this.third = third;
    }

    public final void setFirst(@Nullable String first) {
        this.first = first;
    }
}
