package com.ixvonor.spreeconnectproviders.model;

/**
 * A provider's balance: the amount paid and the credits it bought.
 */
public class CurrentBalancedetails {
    private String amt;
    private String credit;

    public String getAmt() {
        return amt;
    }

    public String getCredit() {
        return credit;
    }
}
