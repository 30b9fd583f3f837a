package com.ixvonor.spreeconnectproviders.model;

/**
 * The answer to an OTP check: success 1 when the OTP matches the phone, 0 when it does not.
 */
public class OtpPojo {
    private Integer success;

    public Integer getSuccess() {
        return success;
    }
}
