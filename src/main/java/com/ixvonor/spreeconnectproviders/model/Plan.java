/*
 * Holds one credit plan as parsed by Gson. Each @SerializedName maps a snake_case JSON key to a
 * field, so a field can be renamed freely, but changing a key string leaves that value null after
 * parsing.
 */
package com.ixvonor.spreeconnectproviders.model;

import com.google.gson.annotations.SerializedName;

/**
 * A credit plan. Every value is text, because they travel on as String extras.
 */
public class Plan {
    @SerializedName("plan_id")
    private String planId;
    @SerializedName("plan_name")
    private String planName;
    @SerializedName("description")
    private String description;
    @SerializedName("amount")
    private String amount;
    /**
     * The plan count is kept as text like the amount, so any arithmetic on it needs parsing and
     * must handle null.
     */
    @SerializedName("no_of_plan")
    private String noOfPlan;

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getNoOfPlan() {
        return noOfPlan;
    }
}
