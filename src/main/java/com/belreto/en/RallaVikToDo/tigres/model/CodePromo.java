package com.belreto.en.RallaVikToDo.tigres.model;

import org.jetbrains.annotations.Nullable;

/**
 * One promo code row: its uuid key, the code and the email. All start as null until set.
 */
public final class CodePromo {

    @Nullable
    private String uuidCode;

    @Nullable
    private String code;

    @Nullable
    private String email;


    @Nullable
    public final String getCode() {
        return this.code;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    @Nullable
    public final String getUuidCode() {
        return this.uuidCode;
    }

    /**
     * Each setter accepts null and overwrites the previous value.
     */
    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    public final void setUuidCode(@Nullable String uuidCode) {
        this.uuidCode = uuidCode;
    }
}
