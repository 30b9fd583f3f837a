/*
 * Gson mapping target for one appointment request: each field is bound to a JSON key by
 * @SerializedName and has a plain get and set pair. Gson fills fields by reflection, so the Java
 * names can differ freely from the keys, while a key spelled differently in the JSON leaves its
 * field null. It carries appointment data plus name, contact, photo, address and location details
 * for both provider and seeker, all as Strings except three loosely typed fields.
 */
package com.ixvonor.spreeconnectproviders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestPojo {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON value: 5 becomes the Double
     * 5.0, "5" stays the String "5", null stays null and an object becomes a map; callers must
     * check the type before casting.
     */
    @SerializedName("sub_service_id")
    @Expose
    private Object subServiceId;
    @SerializedName("service_provider_id")
    @Expose
    private String serviceProviderId;
    @SerializedName("service_seeker_id")
    @Expose
    private String serviceSeekerId;
    /**
     * Date and time arrive as two separate strings and are not parsed, so any format the server
     * sends is kept as is.
     */
    @SerializedName("appointment_date")
    @Expose
    private String appointmentDate;
    @SerializedName("appointment_time")
    @Expose
    private String appointmentTime;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("appointment_by_id")
    @Expose
    private String appointmentById;
    @SerializedName("appointment_status")
    @Expose
    private String appointmentStatus;
    /**
     * createdAt and updatedAt are also raw strings, so ordering them needs parsing unless their
     * format sorts correctly as text.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Loosely typed like subServiceId, so a missing remark, a JSON null and an empty string give
     * null, null and "" respectively.
     */
    @SerializedName("admin_remark")
    @Expose
    private Object adminRemark;
    @SerializedName("service_provider_name")
    @Expose
    private String serviceProviderName;
    @SerializedName("service_provider_mobile")
    @Expose
    private String serviceProviderMobile;
    @SerializedName("service_provider_email")
    @Expose
    private String serviceProviderEmail;
    @SerializedName("service_provider_photo")
    @Expose
    private String serviceProviderPhoto;
    @SerializedName("service_provider_address")
    @Expose
    private String serviceProviderAddress;
    @SerializedName("service_provider_city")
    @Expose
    private String serviceProviderCity;
    @SerializedName("service_provider_service_name")
    @Expose
    private String serviceProviderServiceName;
    /**
     * Coordinates are kept as text; converting them needs Double.parseDouble, which throws
     * NumberFormatException on an empty or non-numeric string.
     */
    @SerializedName("service_provider_latitude")
    @Expose
    private String serviceProviderLatitude;
    @SerializedName("service_provider_longitude")
    @Expose
    private String serviceProviderLongitude;
    /**
     * The explicit null means an absent review key leaves this null rather than empty; a JSON
     * array such as [] gives an empty list, and each JSON object element arrives as a map.
     */
    @SerializedName("review")
    @Expose
    private List<Object> review = null;
    @SerializedName("service_seeker_name")
    @Expose
    private String serviceSeekerName;
    @SerializedName("service_seeker_photo")
    @Expose
    private String serviceSeekerPhoto;
    @SerializedName("service_seeker_address")
    @Expose
    private String serviceSeekerAddress;
    @SerializedName("service_seeker_city")
    @Expose
    private String serviceSeekerCity;
    @SerializedName("service_seeker_email")
    @Expose
    private String serviceSeekerEmail;
    @SerializedName("service_seeker_phone_no")
    @Expose
    private String serviceSeekerPhoneNo;
    /**
     * This key includes a leading dollar sign, so only a JSON key spelled exactly
     * "$service_seeker_latitude" fills it; a key without the sign leaves the field null.
     */
    @SerializedName("$service_seeker_latitude")
    @Expose
    private String $serviceSeekerLatitude;
    /**
     * Same exact-key rule as the latitude field above.
     */
    @SerializedName("$service_seeker_longitude")
    @Expose
    private String $serviceSeekerLongitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns whatever runtime type Gson produced, so a caller wanting a number should test with
     * instanceof Number before calling intValue.
     */
    public Object getSubServiceId() {
        return subServiceId;
    }

    /**
     * Any object is accepted; when Gson writes this back out, the value is serialized according to
     * its own runtime type.
     */
    public void setSubServiceId(Object subServiceId) {
        this.subServiceId = subServiceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public String getServiceSeekerId() {
        return serviceSeekerId;
    }

    public void setServiceSeekerId(String serviceSeekerId) {
        this.serviceSeekerId = serviceSeekerId;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAppointmentById() {
        return appointmentById;
    }

    public void setAppointmentById(String appointmentById) {
        this.appointmentById = appointmentById;
    }

    public String getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Same Object handling as getSubServiceId; a String remark comes back as a String.
     */
    public Object getAdminRemark() {
        return adminRemark;
    }

    public void setAdminRemark(Object adminRemark) {
        this.adminRemark = adminRemark;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public String getServiceProviderMobile() {
        return serviceProviderMobile;
    }

    public void setServiceProviderMobile(String serviceProviderMobile) {
        this.serviceProviderMobile = serviceProviderMobile;
    }

    public String getServiceProviderEmail() {
        return serviceProviderEmail;
    }

    public void setServiceProviderEmail(String serviceProviderEmail) {
        this.serviceProviderEmail = serviceProviderEmail;
    }

    public String getServiceProviderPhoto() {
        return serviceProviderPhoto;
    }

    public void setServiceProviderPhoto(String serviceProviderPhoto) {
        this.serviceProviderPhoto = serviceProviderPhoto;
    }

    public String getServiceProviderAddress() {
        return serviceProviderAddress;
    }

    public void setServiceProviderAddress(String serviceProviderAddress) {
        this.serviceProviderAddress = serviceProviderAddress;
    }

    public String getServiceProviderCity() {
        return serviceProviderCity;
    }

    public void setServiceProviderCity(String serviceProviderCity) {
        this.serviceProviderCity = serviceProviderCity;
    }

    public String getServiceProviderServiceName() {
        return serviceProviderServiceName;
    }

    public void setServiceProviderServiceName(String serviceProviderServiceName) {
        this.serviceProviderServiceName = serviceProviderServiceName;
    }

    public String getServiceProviderLatitude() {
        return serviceProviderLatitude;
    }

    public void setServiceProviderLatitude(String serviceProviderLatitude) {
        this.serviceProviderLatitude = serviceProviderLatitude;
    }

    public String getServiceProviderLongitude() {
        return serviceProviderLongitude;
    }

    public void setServiceProviderLongitude(String serviceProviderLongitude) {
        this.serviceProviderLongitude = serviceProviderLongitude;
    }

    /**
     * May return null as well as an empty list, so loops over it need a null check first.
     */
    public List<Object> getReview() {
        return review;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getReview.
     */
    public void setReview(List<Object> review) {
        this.review = review;
    }

    public String getServiceSeekerName() {
        return serviceSeekerName;
    }

    public void setServiceSeekerName(String serviceSeekerName) {
        this.serviceSeekerName = serviceSeekerName;
    }

    public String getServiceSeekerPhoto() {
        return serviceSeekerPhoto;
    }

    public void setServiceSeekerPhoto(String serviceSeekerPhoto) {
        this.serviceSeekerPhoto = serviceSeekerPhoto;
    }

    public String getServiceSeekerAddress() {
        return serviceSeekerAddress;
    }

    public void setServiceSeekerAddress(String serviceSeekerAddress) {
        this.serviceSeekerAddress = serviceSeekerAddress;
    }

    public String getServiceSeekerCity() {
        return serviceSeekerCity;
    }

    public void setServiceSeekerCity(String serviceSeekerCity) {
        this.serviceSeekerCity = serviceSeekerCity;
    }

    public String getServiceSeekerEmail() {
        return serviceSeekerEmail;
    }

    public void setServiceSeekerEmail(String serviceSeekerEmail) {
        this.serviceSeekerEmail = serviceSeekerEmail;
    }

    public String getServiceSeekerPhoneNo() {
        return serviceSeekerPhoneNo;
    }

    public void setServiceSeekerPhoneNo(String serviceSeekerPhoneNo) {
        this.serviceSeekerPhoneNo = serviceSeekerPhoneNo;
    }

    /**
     * The dollar sign is a legal Java identifier character, so this accessor must be called by
     * that exact name.
     */
    public String get$serviceSeekerLatitude() {
        return $serviceSeekerLatitude;
    }

    public void set$serviceSeekerLatitude(String $serviceSeekerLatitude) {
        this.$serviceSeekerLatitude = $serviceSeekerLatitude;
    }

    public String get$serviceSeekerLongitude() {
        return $serviceSeekerLongitude;
    }

    /**
     * Setting this changes only this field; it has no link to serviceProviderLongitude or the
     * other coordinates.
     */
    public void set$serviceSeekerLongitude(String $serviceSeekerLongitude) {
        this.$serviceSeekerLongitude = $serviceSeekerLongitude;
    }

}
