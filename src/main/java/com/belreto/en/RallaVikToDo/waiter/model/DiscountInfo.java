/*
 * Gson model of a discount rule read from JSON. Every field is a nullable boxed type under its
 * @SerializedName key, so a key missing from the input stays null rather than false or 0. There
 * are no setters and no declared constructor, so values come only from deserialization.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class DiscountInfo {
    @Expose
    @SerializedName("descuentoId")
    @Nullable
    private String discountId;
    @Expose
    @SerializedName("descripcion")
    @Nullable
    private String description;
    @Expose
    @SerializedName("isPercentage")
    @Nullable
    private Boolean isPercentage;
    /**
     * descMin and descMax are kept exactly as read; this class does not compare them with each
     * other or apply them to any price.
     */
    @Expose
    @SerializedName("descMin")
    @Nullable
    private Double minDiscount;
    @Expose
    @SerializedName("descMax")
    @Nullable
    private Double maxDiscount;
    @Expose
    @SerializedName("isDateRange")
    @Nullable
    private Boolean isDateRange;
    /**
     * startDate and endDate are Long values taken as given; this class fixes no unit for them and
     * does not tie them to isDateRange.
     */
    @Expose
    @SerializedName("startDate")
    @Nullable
    private Long startDate;
    @Expose
    @SerializedName("endDate")
    @Nullable
    private Long endDate;
    @Expose
    @SerializedName("autorizacion")
    @Nullable
    private Boolean authorization;
    @Expose
    @SerializedName("isAmount")
    @Nullable
    private Boolean isAmount;
    @Expose
    @SerializedName("amount")
    @Nullable
    private Double amount;

    @Nullable
    public final Double getAmount() {
        return this.amount;
    }

    @Nullable
    public final Boolean getAuthorization() {
        return this.authorization;
    }

    @Nullable
    public final Double getMaxDiscount() {
        return this.maxDiscount;
    }

    @Nullable
    public final Double getMinDiscount() {
        return this.minDiscount;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getDiscountId() {
        return this.discountId;
    }

    @Nullable
    public final Long getEndDate() {
        return this.endDate;
    }

    @Nullable
    public final Long getStartDate() {
        return this.startDate;
    }

    /**
     * The Boolean getters return boxed values, so using one directly in a condition throws
     * NullPointerException when its key was absent.
     */
    @Nullable
    public final Boolean getIsAmount() {
        return this.isAmount;
    }

    @Nullable
    public final Boolean getIsDateRange() {
        return this.isDateRange;
    }

    @Nullable
    public final Boolean getIsPercentage() {
        return this.isPercentage;
    }

}
