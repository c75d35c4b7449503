/*
 * Carries a licence cost breakdown: original, net and taxed amounts per month and per year, the
 * tax itself, a bonification and the licence id. There are no setters, so the fields are filled
 * only through their Gson names. Only the four cost getters expose values. Equality, hashing and
 * the text form cover all twelve fields, so two breakdowns match only when every amount agrees.
 */
package com.rallavik.license.ui.model.swaggerModels;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CostBreakdown {

    /**
     * The bonification is kept both without and with tax, next to the licence id it belongs to.
     */
    @SerializedName("bonification")
    private float bonification;
    @SerializedName("bonificationWithTax")
    private float bonificationWithTax;
    @SerializedName("licenseId")
    private int licenseId;
    @SerializedName("originalCostAnnually")
    private float originalCostAnnually;
    @SerializedName("originalCostMonthly")
    private float originalCostMonthly;
    @SerializedName("costAnnuallyWithTax")
    private float costAnnuallyWithTax;
    @SerializedName("costMonthlyWithTax")
    private float costMonthlyWithTax;
    @SerializedName("costAnnually")
    private float costAnnually;
    @SerializedName("costMonthly")
    private float costMonthly;
    @SerializedName("taxAnnually")
    private float taxAnnually;
    @SerializedName("taxMonthly")
    private float taxMonthly;
    @SerializedName("taxPercent")
    private float taxPercent;

    public final float getCostAnnually() {
        return costAnnually;
    }

    public final float getCostAnnuallyWithTax() {
        return costAnnuallyWithTax;
    }

    public final float getCostMonthly() {
        return costMonthly;
    }

    public final float getCostMonthlyWithTax() {
        return costMonthlyWithTax;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The same object gives true at once. Otherwise the argument must be a CostBreakdown, and
        // null fails that instanceof test, so it gives false.
        if (this != o) {
            if (o instanceof CostBreakdown) {
                CostBreakdown cost = (CostBreakdown) o;
                // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from
                // -0.0f. This keeps equals consistent with the floatToIntBits hash below.
                return Float.compare(this.bonification, cost.bonification) == 0 && Float.compare(this.bonificationWithTax, cost.bonificationWithTax) == 0 && this.licenseId == cost.licenseId && Float.compare(this.originalCostAnnually, cost.originalCostAnnually) == 0 && Float.compare(this.originalCostMonthly, cost.originalCostMonthly) == 0 && Float.compare(this.costAnnuallyWithTax, cost.costAnnuallyWithTax) == 0 && Float.compare(this.costMonthlyWithTax, cost.costMonthlyWithTax) == 0 && Float.compare(this.costAnnually, cost.costAnnually) == 0 && Float.compare(this.costMonthly, cost.costMonthly) == 0 && Float.compare(this.taxAnnually, cost.taxAnnually) == 0 && Float.compare(this.taxMonthly, cost.taxMonthly) == 0 && Float.compare(this.taxPercent, cost.taxPercent) == 0;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Each field is folded in with the usual multiply-by-31 step, in the same order that
        // equals compares them. Floats enter as their bit patterns, so 1.0f adds 0x3F800000, and
        // int overflow simply wraps.
        return ((((((((((Float.floatToIntBits(this.bonification) * 31 + Float.floatToIntBits(this.bonificationWithTax)) * 31 + this.licenseId) * 31 + Float.floatToIntBits(this.originalCostAnnually)) * 31 + Float.floatToIntBits(this.originalCostMonthly)) * 31 + Float.floatToIntBits(this.costAnnuallyWithTax)) * 31 + Float.floatToIntBits(this.costMonthlyWithTax)) * 31 + Float.floatToIntBits(this.costAnnually)) * 31 + Float.floatToIntBits(this.costMonthly)) * 31 + Float.floatToIntBits(this.taxAnnually)) * 31 + Float.floatToIntBits(this.taxMonthly)) * 31 + Float.floatToIntBits(this.taxPercent);
    }

    @NotNull
    public String toString() {
        // Lists all twelve fields in declaration order, under the label NewCost rather than the
        // class name.
        return "NewCost(bonification=" + this.bonification + ", bonificationWithTax=" + this.bonificationWithTax + ", licenseId=" + this.licenseId + ", originalCostAnnually=" + this.originalCostAnnually + ", originalCostMonthly=" + this.originalCostMonthly + ", costAnnuallyWithTax=" + this.costAnnuallyWithTax + ", costMonthlyWithTax=" + this.costMonthlyWithTax + ", costAnnually=" + this.costAnnually + ", costMonthly=" + this.costMonthly + ", taxAnnually=" + this.taxAnnually + ", taxMonthly=" + this.taxMonthly + ", taxPercent=" + this.taxPercent + ")";
    }
}
