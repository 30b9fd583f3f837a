/*
 * Plain mutable holder for one lead or booking record, with every value kept as a String and
 * exposed through matching get and set pairs. There is no constructor logic or validation, so each
 * field is null until its setter runs and any text, including an empty string, is accepted as
 * given.
 */
package com.ixvonor.spreeconnectproviders.model;

public class NewLeadPojo {

    /**
     * These fields have package access, so classes in this package can read or write them directly
     * and skip the setters; values such as booking_cost and booking_date are stored as text, so
     * callers must parse them themselves.
     */
    String booking_seeker_id, booking_srv_provider, booking_date, booking_phnumber,booking_address,booking_cost,booking_payment_mode,booking_created_time,booking_status,booking_id;

    /**
     * Further service and booking fields in the same String form; nothing links them to the
     * booking_* group, so keeping them consistent is left to whoever fills the object.
     */
    String service_address,service_type,bookinguser,bookingservice,service_status;
    /**
     * Date and time are separate strings here, so combining them into one moment is the caller's
     * job.
     */
    String service_lead_id, service_seeker_name, service_seeker_mobile,service_name, service_date,service_time,service_message,service_id;



    public String getBooking_id() {
        return booking_id;
    }
    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getBooking_seeker_id() {
        return booking_seeker_id;
    }
    public void setBooking_seeker_id(String booking_seeker_id) {
        this.booking_seeker_id = booking_seeker_id;
    }

    public String getBooking_srv_provider() {
        return booking_srv_provider;
    }
    public void setBooking_srv_provider(String booking_srv_provider) {
        this.booking_srv_provider = booking_srv_provider;
    }

    public String getBooking_date() {
        return booking_date;
    }
    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public String getBooking_address() {
        return booking_address;
    }
    public void setBooking_address(String booking_address) {
        this.booking_address = booking_address;
    }

    public String getBooking_phnumber() {
        return booking_phnumber;
    }
    public void setBooking_phnumber(String booking_phnumber) {
        this.booking_phnumber = booking_phnumber;
    }

    /**
     * Returns the cost text unchanged, for example "250" or "250.00"; comparing two costs as
     * strings would place "90" after "250".
     */
    public String getBooking_cost() {
        return booking_cost;
    }
    public void setBooking_cost(String booking_cost) {
        this.booking_cost = booking_cost;
    }

    public String getBooking_payment_mode() {
        return booking_payment_mode;
    }
    public void setBooking_payment_mode(String booking_payment_mode) {
        this.booking_payment_mode = booking_payment_mode;
    }

    public String getBooking_created_time() {
        return booking_created_time;
    }
    public void setBooking_created_time(String booking_created_time) {
        this.booking_created_time = booking_created_time;
    }

    public String getBooking_status() {
        return booking_status;
    }
    public void setBooking_status(String booking_status) {
        this.booking_status = booking_status;
    }


    /**
     * bookinguser and bookingservice have no underscore, unlike the other fields, so any code
     * naming them by string must use this exact spelling.
     */
    public String getBookinguser() {
        return bookinguser;
    }
    public void setBookinguser(String bookinguser) {
        this.bookinguser = bookinguser;
    }
    public String getBookingservice() {
        return bookingservice;
    }
    public void setBookingservice(String bookingservice) {
        this.bookingservice = bookingservice;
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

    public void setService_status(String service_status) {
        this.service_status = service_status;
    }

    /**
     * Returns null, not an empty string, when the lead id was never set, so callers comparing it
     * should guard against null.
     */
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
     * Time text is returned exactly as stored, with no format check against service_date.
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

    /**
     * Accepts null, which puts the message back into the unset state.
     */
    public void setService_message(String service_message) {
        this.service_message = service_message;
    }
}
