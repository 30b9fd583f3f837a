/*
 * Read-only holder for one notification about an appointment, carrying sender, text, appointment
 * details and both parties' names and photos as Strings.
 */
package com.ixvonor.spreeconnectproviders.model;

public class NotificationPojo {

    /**
     * These fields are private with no setters or constructor, so apart from reflection they keep
     * their starting null; every getter returns null for a value that was never filled.
     */
    private String send_from;
    private String sender_name;
    private String notification_text;
    private String created_at;
    private String appointment_date;
    private String appointment_time;
    private String appointment_by_id;
    private String appointment_id;
    private String appointment_status;
    private String note;
    private String service_provider_id;
    private String service_seeker_id;
    private String service_provider_name;
    private String service_seeker_name;
    /**
     * The two photo fields have package access, so classes in this package can also assign them
     * directly, unlike the private fields above.
     */
    String service_provider_photo;
    String service_seeker_photo;

    public String getService_provider_id() {
        return service_provider_id;
    }

    public String getService_seeker_id() {
        return service_seeker_id;
    }

    public String getAppointment_date() {
        return appointment_date;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public String getNote() {
        return note;
    }

    public String getAppointment_by_id() {
        return appointment_by_id;
    }

    public String getAppointment_status() {
        return appointment_status;
    }

    public String getService_provider_name() {
        return service_provider_name;
    }

    public String getService_seeker_name() {
        return service_seeker_name;
    }

    public String getAppointment_id() {
        return appointment_id;
    }

    public String getSend_from() {
        return send_from;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getNotification_text() {
        return notification_text;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getService_provider_photo() {
        return service_provider_photo;
    }

    /**
     * Returns the stored text unchanged; no check ties it to service_seeker_id.
     */
    public String getService_seeker_photo() {
        return service_seeker_photo;
    }
}
