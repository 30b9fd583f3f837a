package com.ixvonor.spreeconnectproviders.model;

/**
 * A bare answer whose success flag is compared as text ("0", "1" or "2").
 */
public class SuccessPojo {
    private String success;

    public String getSuccess() {
        return success;
    }
}
