package com.ixvonor.spreeconnectproviders.model;

/**
 * The answer to an OTP request: success 1 and the OTP sent to the phone.
 */
public class Logingpojo {
    private Integer success;
    private String otp;

    public Integer getSuccess() {
        return success;
    }

    public String getOtp() {
        return otp;
    }
}
