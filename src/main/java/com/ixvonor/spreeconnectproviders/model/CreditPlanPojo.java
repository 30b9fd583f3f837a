/*
 * Holds a credit plan's four String values, set by the constructor and then read or replaced
 * through getters and setters. Unlike the service entry classes, its fields are private, so access
 * goes only through these methods.
 */
package com.ixvonor.spreeconnectproviders.model;

public class CreditPlanPojo {
    /**
     * The amount and total credit are text: new CreditPlanPojo("Basic", "desc", "100", "10")
     * returns "100" from getCredit_plan_amt(), and any sum needs parsing first.
     */
    private String credit_plan_name,credit_plan_desc,credit_plan_amt,credit_plan_totcredit;

    public CreditPlanPojo(String credit_plan_name, String credit_plan_desc, String credit_plan_amt, String credit_plan_totcredit) {
        this.credit_plan_name = credit_plan_name;
        this.credit_plan_desc = credit_plan_desc;
        this.credit_plan_amt = credit_plan_amt;
        this.credit_plan_totcredit = credit_plan_totcredit;
    }

    public String getCredit_plan_name() {
        return credit_plan_name;
    }

    public void setCredit_plan_name(String credit_plan_name) {
        this.credit_plan_name = credit_plan_name;
    }

    public String getCredit_plan_desc() {
        return credit_plan_desc;
    }

    public void setCredit_plan_desc(String credit_plan_desc) {
        this.credit_plan_desc = credit_plan_desc;
    }

    public String getCredit_plan_amt() {
        return credit_plan_amt;
    }

    public void setCredit_plan_amt(String credit_plan_amt) {
        this.credit_plan_amt = credit_plan_amt;
    }

    public String getCredit_plan_totcredit() {
        return credit_plan_totcredit;
    }

    public void setCredit_plan_totcredit(String credit_plan_totcredit) {
        this.credit_plan_totcredit = credit_plan_totcredit;
    }
}
