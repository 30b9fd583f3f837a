/*
 * Holds nine String values for one applied-partner entry, set together by the constructor and
 * exposed through a getter and setter for each. Values pass through unchanged: no method
 * validates, trims or converts them, so null or empty input is returned as given.
 */
package com.ixvonor.spreeconnectproviders.model;

public class AppliedPartnerPojo {

    /**
     * The experience and rate are kept as text, so sorting or arithmetic on them needs parsing
     * first. These fields have package-wide access.
     */
    String booking_type,booking_id,lead_id,partner_id,partner_photo,
    partner_name,partner_exp,partner_rate,current_address;

    /**
     * All nine parameters are Strings, so their order is the only thing tying a value to its
     * field. For example, swapping partner_exp and partner_rate still compiles and stores each
     * under the other's name.
     */
    public AppliedPartnerPojo(String booking_type, String booking_id, String lead_id,
                              String partner_id, String partner_photo, String partner_name,
                              String partner_exp, String partner_rate, String current_address) {
        this.booking_type = booking_type;
        this.booking_id = booking_id;
        this.lead_id = lead_id;
        this.partner_id = partner_id;
        this.partner_photo = partner_photo;
        this.partner_name = partner_name;
        this.partner_exp = partner_exp;
        this.partner_rate = partner_rate;
        this.current_address = current_address;
    }

    public String getBooking_type() {
        return booking_type;
    }

    public void setBooking_type(String booking_type) {
        this.booking_type = booking_type;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getLead_id() {
        return lead_id;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getPartner_photo() {
        return partner_photo;
    }

    public void setPartner_photo(String partner_photo) {
        this.partner_photo = partner_photo;
    }

    public String getPartner_name() {
        return partner_name;
    }

    public void setPartner_name(String partner_name) {
        this.partner_name = partner_name;
    }

    public String getPartner_exp() {
        return partner_exp;
    }

    public void setPartner_exp(String partner_exp) {
        this.partner_exp = partner_exp;
    }

    public String getPartner_rate() {
        return partner_rate;
    }

    public void setPartner_rate(String partner_rate) {
        this.partner_rate = partner_rate;
    }

    /**
     * Returns the stored reference as it is, which is null when the constructor or setter received
     * null.
     */
    public String getCurrent_address() {
        return current_address;
    }

    public void setCurrent_address(String current_address) {
        this.current_address = current_address;
    }
}
