/*
 * Holds a single service entry as eleven String values that the constructor assigns in one step
 * and that getters and setters then expose one by one. It mirrors the fields and constructor order
 * of the other service entry classes in this package without inheriting from any of them, so code
 * for each type has to be written separately. None of the methods validate, trim or convert input.
 */
package com.ixvonor.spreeconnectproviders.model;

public class InProgressPojo {

    /**
     * Because the id, lead id, date and time are all Strings, values that look equal but differ in
     * spacing or leading zeros count as different text.
     */
    String service_type,service_id,service_status,service_lead_id,service_seeker_name,service_seeker_mobile,
            service_name,service_date,service_time,service_address,service_message;

    /**
     * All eleven values are required, since no other constructor exists. Argument order alone
     * decides which field gets which value, so two swapped Strings are stored swapped.
     */
    public InProgressPojo(String service_type, String service_id, String service_status,
                          String service_lead_id, String service_seeker_name, String service_seeker_mobile,
                          String service_name, String service_date, String service_time, String service_address, String service_message) {
        this.service_type = service_type;
        this.service_id = service_id;
        this.service_status = service_status;
        this.service_lead_id = service_lead_id;
        this.service_seeker_name = service_seeker_name;
        this.service_seeker_mobile = service_seeker_mobile;
        this.service_name = service_name;
        this.service_date = service_date;
        this.service_time = service_time;
        this.service_address = service_address;
        this.service_message = service_message;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_status() {
        return service_status;
    }

    /**
     * The status is free text with no check, so any status string, including an empty one, is
     * accepted here.
     */
    public void setService_status(String service_status) {
        this.service_status = service_status;
    }

    public String getService_lead_id() {
        return service_lead_id;
    }

    public void setService_lead_id(String service_lead_id) {
        this.service_lead_id = service_lead_id;
    }

    public String getService_seeker_name() {
        return service_seeker_name;
    }

    public void setService_seeker_name(String service_seeker_name) {
        this.service_seeker_name = service_seeker_name;
    }

    public String getService_seeker_mobile() {
        return service_seeker_mobile;
    }

    public void setService_seeker_mobile(String service_seeker_mobile) {
        this.service_seeker_mobile = service_seeker_mobile;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_date() {
        return service_date;
    }

    public void setService_date(String service_date) {
        this.service_date = service_date;
    }

    /**
     * Returned as stored, so the time format is whatever the caller supplied.
     */
    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getService_address() {
        return service_address;
    }

    public void setService_address(String service_address) {
        this.service_address = service_address;
    }

    public String getService_message() {
        return service_message;
    }

    public void setService_message(String service_message) {
        this.service_message = service_message;
    }
}
